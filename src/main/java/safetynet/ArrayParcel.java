/*
 * Carries a timestamp, an array of AttestationResponse entries, a mode and an enabled flag across
 * a Parcel as a SafeParcelable. writeToParcel emits them as fields 2 to 5 inside one object
 * header, and CREATOR rebuilds instances on the reading side.
 */
package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ArrayParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ArrayParcel> CREATOR = new ArrayParcelCreator();
    public final int mode;
    public final long timestamp;
    public final AttestationResponse[] responses;
    public final boolean enabled;

    public ArrayParcel(long timestamp, AttestationResponse[] responses, int mode, boolean enabled) {
        this.timestamp = timestamp;
        this.responses = responses;
        this.enabled = enabled;
        // Mode is kept only when enabled is true and is otherwise pinned to -1, so new
        // ArrayParcel(t, r, 3, false) writes mode -1.
        if (enabled) {
            this.mode = mode;
        } else {
            this.mode = -1;
        }

    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int save = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeLong(dest, 2, this.timestamp);
        SafeParcelWriter.writeTypedArray(dest, 3, this.responses, flags, false);
        SafeParcelWriter.writeInt(dest, 4, this.mode);
        SafeParcelWriter.writeBoolean(dest, 5, this.enabled);
        SafeParcelWriter.finishObjectHeader(dest, save);
    }
}
