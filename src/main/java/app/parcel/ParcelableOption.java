/*
 * Immutable option carrying a label, an enabled flag and two integer codes, serialised field by
 * field with SafeParcelWriter. The kind and style codes pass through CodeMapper on the way in,
 * with one subtracted. They pass through it again on the way out through getKind and getStyle, and
 * the parcel stores the adjusted codes.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableOption extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableOption> CREATOR = new ParcelableOptionCreator();
    @Nullable
    private final String label;
    private final boolean enabled;

    private final int typeCode;

    private final int styleCode;

    ParcelableOption(String label, boolean enabled, int kind, int style) {
        this.enabled = enabled;
        this.label = label;
        this.typeCode = CodeMapper.toKind(kind) - 1;
        this.styleCode = CodeMapper.toStyle(style) - 1;
    }

    public final int getStyle() {
        return CodeMapper.toStyle(this.styleCode);
    }

    public final int getKind() {
        return CodeMapper.toKind(this.typeCode);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.enabled);
        // Because writeNull is false, a null label writes nothing for field 2 rather than a null
        // marker.
        SafeParcelWriter.writeString(parcel, 2, this.label, false);
        // Fields 3 and 4 carry the stored codes as kept, not the values that getKind and getStyle
        // return.
        SafeParcelWriter.writeInt(parcel, 3, this.typeCode);
        SafeParcelWriter.writeInt(parcel, 4, this.styleCode);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @Nullable
    public final String getLabel() {
        return this.label;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
