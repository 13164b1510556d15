/*
 * Rebuilds a CameraPosition from a SafeParcel-encoded parcel. It reads the object header to learn
 * where this object ends, then loops over tagged fields and stores target, zoom, tilt and bearing
 * by field id. Any field missing from the parcel keeps its default, which is a null target or a
 * zero float.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraPositionCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // header holds the parcel offset where this object's data ends, so the loop below stops at
        // the object's end and not at the end of the whole parcel.
        int header = SafeParcelReader.validateObjectHeader(parcel);
        LatLng target = null;
        float zoom = 0F;
        float tilt = 0F;
        float bearing = 0F;
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            // the field id sits in the low 16 bits of the field header
            switch ((char) field) {
                case 2:
                    target = SafeParcelReader.createParcelable(parcel, field, LatLng.CREATOR);
                    break;
                case 3:
                    zoom = SafeParcelReader.readFloat(parcel, field);
                    break;
                case 4:
                    tilt = SafeParcelReader.readFloat(parcel, field);
                    break;
                case 5:
                    bearing = SafeParcelReader.readFloat(parcel, field);
                    break;
                default:
                    // Skipping unknown ids lets a parcel that carries extra fields still decode,
                    // using the size packed into the field header.
                    SafeParcelReader.skipUnknownField(parcel, field);
            }
        }
        // Fails unless reading stopped exactly at the end offset, which catches a field whose
        // declared size disagrees with what was read.
        SafeParcelReader.ensureAtEnd(parcel, header);
        return new CameraPosition(target, zoom, tilt, bearing);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CameraPosition[i];
    }
}
