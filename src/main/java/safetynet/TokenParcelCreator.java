package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TokenParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int save = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.y(parcel);



        String value = null;

        while (parcel.dataPosition() < save) {
            int field = parcel.readInt();
            switch ((char) field) {
                case '\u0002':
                    value = SafeParcelReader.f(field, parcel);
                    break;
                default:
                    SafeParcelReader.x(field, parcel);
            }
        }
        SafeParcelReader.j(save, parcel);
        return new TokenParcel(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TokenParcel[size];
    }
}
