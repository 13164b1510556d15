package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int save = SafeParcelReader.y(parcel);
        int count = 0;
        boolean enabled = false;

        while (parcel.dataPosition() < save) {
            int field = parcel.readInt();
            switch ((char) field) {
                case '\u0002':
                    count = SafeParcelReader.s(field, parcel);
                    break;
                case '\u0003':
                    enabled = SafeParcelReader.k(field, parcel);
                    break;
                default:
                    SafeParcelReader.x(field, parcel);
            }
        }

        SafeParcelReader.j(save, parcel);
        return new FlagParcel(count, enabled);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FlagParcel[size];
    }
}
