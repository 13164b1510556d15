/*
 * Rebuilds a bitmap descriptor from a SafeParcel whose only known field is the binder.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a {@link ParcelableBitmapDescriptor} in the field order its writeToParcel writes. */
public final class ParcelableBitmapDescriptorCreator implements Parcelable.Creator<ParcelableBitmapDescriptor> {
    @Override
    public ParcelableBitmapDescriptor createFromParcel(Parcel parcel) {
        // validateObjectHeader returns this object's end position, so the loop stops there even if
        // the parcel holds more data after it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // This stays null when field 2 is absent, and the descriptor is then built without a
        // binder.
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableBitmapDescriptor(binder);
    }

    @Override
    public ParcelableBitmapDescriptor[] newArray(int size) {
        return new ParcelableBitmapDescriptor[size];
    }
}
