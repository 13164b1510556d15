package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import t0.a_2;
import t0.b_2;

public final class FlagParcel extends a_2 {
    public static final Parcelable.Creator<FlagParcel> CREATOR = new FlagParcelCreator();
    public final int count;
    public final boolean enabled;

    public FlagParcel(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int save = b_2.a(dest);
        b_2.l(dest, 2, this.count);
        b_2.c(dest, 3, this.enabled);
        b_2.b(save, dest);
    }
}
