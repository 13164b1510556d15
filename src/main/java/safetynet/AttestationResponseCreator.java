package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AttestationResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int save = SafeParcelReader.validateObjectHeader(parcel);
        byte[] data = null;
        int code = 0;
        String token = null;

        while (parcel.dataPosition() < save) {
            int field = parcel.readInt();
            switch ((char) field) {
                case '\u0002':
                    token = SafeParcelReader.createString(parcel, field);
                    break;
                case '\u0003':
                    data = SafeParcelReader.createByteArray(parcel, field);
                    break;
                case '\u0004':
                    code = SafeParcelReader.readInt(parcel, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, save);
        return new AttestationResponse(code, token, data);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AttestationResponse[size];
    }
}
