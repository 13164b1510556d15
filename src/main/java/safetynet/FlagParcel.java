/*
 * Sends an integer count and a boolean flag as SafeParcel fields 2 and 3, and CREATOR handles the
 * reading side.
 */
package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FlagParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagParcel> CREATOR = new FlagParcelCreator();
    public final int count;
    public final boolean enabled;

    public FlagParcel(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Both fields are written between beginObjectHeader and finishObjectHeader, so the
        // recorded length covers exactly these two values.
        int save = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 2, this.count);
        SafeParcelWriter.writeBoolean(dest, 3, this.enabled);
        SafeParcelWriter.finishObjectHeader(dest, save);
    }
}
