/*
 * Decodes a VisibleRegion from a SafeParcel stream: four LatLng corners at fields 2 to 5 and a
 * LatLngBounds at field 6, each built through its type's CREATOR. Unknown ids are skipped. Reading
 * stops at the object's end offset and is checked to end exactly there. Any corner or bounds field
 * missing from the parcel is passed to the VisibleRegion constructor as null.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class VisibleRegionCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.validateObjectHeader(parcel);
        // The corner order near-left, near-right, far-left, far-right must match both the field
        // ids and the constructor's parameter order. All four share one type, so a mix-up would
        // still compile.
        LatLng nearLeft = null, nearRight = null, farLeft = null, farRight = null;
        LatLngBounds latLngBounds = null;
        while (parcel.dataPosition() < n) {
            int field = parcel.readInt();
            // the field id sits in the low 16 bits of the field header
            switch ((char) field) {
                case 2:
                    nearLeft = SafeParcelReader.createParcelable(parcel, field, LatLng.CREATOR);
                    break;
                case 3:
                    nearRight = SafeParcelReader.createParcelable(parcel, field, LatLng.CREATOR);
                    break;
                case 4:
                    farLeft = SafeParcelReader.createParcelable(parcel, field, LatLng.CREATOR);
                    break;
                case 5:
                    farRight = SafeParcelReader.createParcelable(parcel, field, LatLng.CREATOR);
                    break;
                case 6:
                    latLngBounds = SafeParcelReader.createParcelable(parcel, field, LatLngBounds.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
            }
        }
        // Fails unless the last field ended exactly at offset n, so a size mismatch surfaces here
        // instead of producing a partly read region.
        SafeParcelReader.ensureAtEnd(parcel, n);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, latLngBounds);
    }

    @Override
    public final Object[] newArray(int i) {
        return new VisibleRegion[i];
    }
}
