/*
 * Wraps one string that is written as SafeParcel field 2 and has no getter, so after construction
 * the value only leaves the object through writeToParcel. A null value is skipped in the parcel.
 */
package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TokenParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TokenParcel> CREATOR = new TokenParcelCreator();
    private final String value;

    public TokenParcel(String value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int save = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, this.value, false);
        SafeParcelWriter.finishObjectHeader(dest, save);
    }
}
