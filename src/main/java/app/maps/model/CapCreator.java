/*
 * Decodes a Cap from a SafeParcel stream: an int type at field 2, a binder for the bitmap at field
 * 3 and a reference width at field 4. Other ids go to a skip helper. The loop runs until the data
 * position reaches the header value, and that same value is then checked before the Cap is built.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CapCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int type = 0;
        IBinder bitmap = null;
        // A boxed Float, so an absent field 4 leaves the width null and not 0.
        Float bitmapRefWidth = null;
        int header = SafeParcelReader.y(parcel);
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            // the field id sits in the low 16 bits of the field header
            switch ((char) field) {
                case 2:
                    type = SafeParcelReader.s(field, parcel);
                    break;
                case 3:
                    bitmap = SafeParcelReader.r(field, parcel);
                    break;
                case 4:
                    bitmapRefWidth = SafeParcelReader.q(field, parcel);
                    break;
                default:
                    SafeParcelReader.x(field, parcel);
            }
        }
        SafeParcelReader.j(header, parcel);
        // Missing fields reach the constructor as type 0, a null binder and a null width.
        return new Cap(type, bitmap, bitmapRefWidth);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Cap[i];
    }
}
