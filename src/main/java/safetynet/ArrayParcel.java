package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import t0.a_2;
import t0.b_2;

public final class ArrayParcel extends a_2 {
    public static final Parcelable.Creator<ArrayParcel> CREATOR = new ArrayParcelCreator();
    public final int mode;
    public final long timestamp;
    public final AttestationResponse[] responses;
    public final boolean enabled;

    public ArrayParcel(long timestamp, AttestationResponse[] responses, int mode, boolean enabled) {
        this.timestamp = timestamp;
        this.responses = responses;
        this.enabled = enabled;
        if (enabled) {
            this.mode = mode;
        } else {
            this.mode = -1;
        }

    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int save = b_2.a(dest);
        b_2.n(dest, 2, this.timestamp);
        b_2.s(dest, 3, this.responses, flags);
        b_2.l(dest, 4, this.mode);
        b_2.c(dest, 5, this.enabled);
        b_2.b(save, dest);
    }
}
