package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import t0.a_2;
import t0.b_2;

public final class StringParcel extends a_2 {
    public static final Parcelable.Creator<StringParcel> CREATOR = new StringParcelCreator();
    private final String value;

    public StringParcel(String value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int save = b_2.a(dest);
        b_2.p(dest, 2, this.value);
        b_2.b(save, dest);
    }

    public final String getValue() {
        return this.value;
    }
}
