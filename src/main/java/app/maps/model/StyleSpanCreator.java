/*
 * Rebuilds a style span from a SafeParcel: a nested stroke style plus a double length.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a {@link StyleSpan} in the field order its writeToParcel writes. */
public final class StyleSpanCreator implements Parcelable.Creator<StyleSpan> {
    @Override
    public StyleSpan createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        StrokeStyle strokeStyle = null;
        // If its field is missing, the length stays 0.0, just as strokeStyle stays null without
        // field 2.
        double length = 0.0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    strokeStyle = SafeParcelReader.createParcelable(parcel, header, StrokeStyle.CREATOR);
                    break;
                case 3:
                    length = SafeParcelReader.readDouble(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // This throws if the reader did not stop exactly at this object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StyleSpan(strokeStyle, length);
    }

    @Override
    public StyleSpan[] newArray(int size) {
        return new StyleSpan[size];
    }
}
