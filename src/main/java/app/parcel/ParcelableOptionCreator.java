package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableOptionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        int style = 0;
        int kind = 0;
        String label = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == '\u0001') {
                enabled = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == '\u0002') {
                label = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == '\u0003') {
                kind = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != '\u0004') {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                style = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableOption(label, enabled, kind, style);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableOption[size];
    }
}
