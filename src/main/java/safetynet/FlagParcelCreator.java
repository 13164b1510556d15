package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int save = SafeParcelReader.validateObjectHeader(parcel);
        int count = 0;
        boolean enabled = false;

        while (parcel.dataPosition() < save) {
            int field = parcel.readInt();
            switch ((char) field) {
                case '\u0002':
                    count = SafeParcelReader.readInt(parcel, field);
                    break;
                case '\u0003':
                    enabled = SafeParcelReader.readBoolean(parcel, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, save);
        return new FlagParcel(count, enabled);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FlagParcel[size];
    }
}
