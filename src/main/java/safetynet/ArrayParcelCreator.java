package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ArrayParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int save = SafeParcelReader.y(parcel);
        boolean enabled = false;
        int mode = 0;
        AttestationResponse[] responses = null;
        long timestamp = 0L;

        while (parcel.dataPosition() < save) {
            int field = parcel.readInt();
            switch ((char) field) {
                case '\u0002':
                    timestamp = SafeParcelReader.u(field, parcel);
                    break;
                case '\u0003':
                    responses = SafeParcelReader.h(parcel, field, AttestationResponse.CREATOR);
                    break;
                case '\u0004':
                    mode = SafeParcelReader.s(field, parcel);
                    break;
                case '\u0005':
                    enabled = SafeParcelReader.k(field, parcel);
                    break;
                default:
                    SafeParcelReader.x(field, parcel);
            }
        }
        SafeParcelReader.j(save, parcel);
        return new ArrayParcel(timestamp, responses, mode, enabled);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ArrayParcel[size];
    }
}
