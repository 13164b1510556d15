package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean firstFlag = false;
        String name = null;
        IBinder binder = null;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == '\u0001') {
                name = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == '\u0002') {
                binder = SafeParcelReader.readIBinder(parcel, header);
            } else if (fieldId == '\u0003') {
                firstFlag = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId != '\u0004') {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                secondFlag = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableItem(name, binder, firstFlag, secondFlag);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableItem[size];
    }
}
