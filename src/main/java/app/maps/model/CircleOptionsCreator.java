/*
 * Decodes CircleOptions from a SafeParcel stream. Each tagged field is matched by id: centre at 2,
 * radius at 3, stroke width at 4, stroke and fill colours at 5 and 6, z-index at 7, visibility and
 * clickability at 8 and 9, and a list of Hole objects at 10. Unknown ids are skipped, and every
 * local starts at its default, so a field that is absent from the parcel reaches the constructor
 * as zero, false or null.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class CircleOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header = SafeParcelReader.y(parcel);
        LatLng center = null;
        double radius = 0D;
        float strokeWidth = 0F;
        int strokeColor = 0, fillColor = 0;
        float zIndex = 0F;
        // With fields 8 and 9 absent, the circle is built with visible and clickable both false.
        boolean visible = false, clickable = false;
        // holes stays null, not an empty list, when field 10 is absent.
        ArrayList holes = null;
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            // the field id sits in the low 16 bits of the field header
            switch ((char) field) {
                case 2:
                    center = SafeParcelReader.createParcelable(parcel, field, LatLng.CREATOR);
                    break;
                case 3:
                    radius = SafeParcelReader.n(field, parcel);
                    break;
                case 4:
                    strokeWidth = SafeParcelReader.p(field, parcel);
                    break;
                case 5:
                    strokeColor = SafeParcelReader.s(field, parcel);
                    break;
                case 6:
                    fillColor = SafeParcelReader.s(field, parcel);
                    break;
                case 7:
                    zIndex = SafeParcelReader.p(field, parcel);
                    break;
                case 8:
                    visible = SafeParcelReader.k(field, parcel);
                    break;
                case 9:
                    clickable = SafeParcelReader.k(field, parcel);
                    break;
                case 10:
                    // Field 10 is read as a typed list whose elements are built through
                    // Hole.CREATOR.
                    holes = SafeParcelReader.createTypedList(parcel, field, Hole.CREATOR);
                    break;
                default:
                    SafeParcelReader.x(field, parcel);
            }
        }
        SafeParcelReader.j(header, parcel);
        // The argument order must match the CircleOptions constructor. Fields 5 and 6 are both
        // ints and fields 4 and 7 are both floats, so a swapped pair would still compile and would
        // silently mix up the values.
        return new CircleOptions(center, radius, strokeWidth, strokeColor, fillColor, zIndex, visible, clickable, holes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CircleOptions[i];
    }
}
