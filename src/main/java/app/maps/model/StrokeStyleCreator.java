/*
 * Rebuilds a stroke style field by field from a SafeParcel. Its nested bitmap descriptor is read
 * through that type's own creator.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a {@link StrokeStyle} in the field order its writeToParcel writes. */
public final class StrokeStyleCreator implements Parcelable.Creator<StrokeStyle> {
    @Override
    public StrokeStyle createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields keep zero or false. A colour of 0, read as ARGB, is fully transparent.
        float strokeWidth = 0f;
        int strokeColor = 0;
        int fillColor = 0;
        boolean gradient = false;
        ParcelableBitmapDescriptor bitmapDescriptor = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    strokeWidth = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 3:
                    strokeColor = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    fillColor = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    gradient = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    // The nested descriptor is read by its own creator inside this field's framed
                    // bytes, so its fields do not mix with this object's field ids.
                    bitmapDescriptor = SafeParcelReader.createParcelable(parcel, header, ParcelableBitmapDescriptor.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // This throws if the reader ended anywhere but the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StrokeStyle(strokeWidth, strokeColor, fillColor, gradient, bitmapDescriptor);
    }

    @Override
    public StrokeStyle[] newArray(int size) {
        return new StrokeStyle[size];
    }
}
