package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import t0.a_2;
import t0.b_2;

public final class AttestationResponse extends a_2 {
    @NonNull
    public static final Parcelable.Creator<AttestationResponse> CREATOR = new AttestationResponseCreator();
    public final int code;
    @NonNull
    public final String token;
    @NonNull
    public final byte[] data;

    public AttestationResponse(int code, @NonNull String token, @NonNull byte[] data) {
        this.token = token;
        this.data = data;
        this.code = code;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        int save = b_2.a(dest);
        b_2.p(dest, 2, this.token);
        b_2.f(dest, 3, this.data);
        b_2.l(dest, 4, this.code);
        b_2.b(save, dest);
    }
}
