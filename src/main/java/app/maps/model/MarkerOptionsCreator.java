/*
 * Rebuilds a marker-options object from a SafeParcel. Each field is read by its id until the
 * object's end position, and every value is then passed to the constructor in one call.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

/** Reads a {@link MarkerOptions} in the field order its writeToParcel writes. */
public final class MarkerOptionsCreator implements Parcelable.Creator<MarkerOptions> {
    @Override
    public MarkerOptions createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLng position = null;
        String title = null;
        String snippet = null;
        IBinder icon = null;
        // These are the defaults for fields absent from the parcel, held in the order the
        // constructor call below takes them.
        float[] floats = {0.5F, 1F, 0F, 0.5F, 0F, 1F, 0F};
        boolean[] flags = {false, true, false};
        // Unknown field ids are skipped using the size in their header, so a parcel with extra
        // fields still reads.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            switch (field) {
                case 2:
                    position = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    snippet = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    icon = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6: case 7: case 11: case 12: case 13: case 14: case 15:
                    // Fields 6–7 go to slots 0–1 and fields 11–15 go to slots 2–6. For example,
                    // field 12 gives 12 − 9 = 3. The boolean fields 8–10 fall between these two
                    // ranges in the constructor's argument list.
                    floats[field < 11 ? field - 6 : field - 9] = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 8: case 9: case 10:
                    flags[field - 8] = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // This throws if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MarkerOptions(position, title, snippet, icon, floats[0], floats[1], flags[0], flags[1],
                flags[2], floats[2], floats[3], floats[4], floats[5], floats[6]);
    }

    @Override
    public MarkerOptions[] newArray(int size) {
        return new MarkerOptions[size];
    }
}
