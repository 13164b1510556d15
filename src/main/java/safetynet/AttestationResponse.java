/*
 * Holds one response entry made of an integer code, a token string and a byte array, and
 * serializes them as SafeParcel fields 2, 3 and 4 within a single object header.
 */
package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AttestationResponse extends AbstractSafeParcelable {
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
        // The position returned here must be passed to finishObjectHeader after all fields are
        // written, which back-fills the object length so readers can skip fields they do not know.
        int save = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, this.token, false);
        SafeParcelWriter.writeByteArray(dest, 3, this.data, false);
        SafeParcelWriter.writeInt(dest, 4, this.code);
        SafeParcelWriter.finishObjectHeader(dest, save);
    }
}
