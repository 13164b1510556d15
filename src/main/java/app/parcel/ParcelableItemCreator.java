package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        boolean firstFlag = false;
        String name = null;
        IBinder binder = null;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == '\u0001') {
                name = SafeParcelReader.f(header, parcel);
            } else if (fieldId == '\u0002') {
                binder = SafeParcelReader.r(header, parcel);
            } else if (fieldId == '\u0003') {
                firstFlag = SafeParcelReader.k(header, parcel);
            } else if (fieldId != '\u0004') {
                SafeParcelReader.x(header, parcel);
            } else {
                secondFlag = SafeParcelReader.k(header, parcel);
            }
        }
        SafeParcelReader.j(end, parcel);
        return new ParcelableItem(name, binder, firstFlag, secondFlag);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableItem[size];
    }
}
