package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ArrayParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int save = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        int mode = 0;
        AttestationResponse[] responses = null;
        long timestamp = 0L;

        while (parcel.dataPosition() < save) {
            int field = parcel.readInt();
            switch ((char) field) {
                case '\u0002':
                    timestamp = SafeParcelReader.readLong(parcel, field);
                    break;
                case '\u0003':
                    responses = SafeParcelReader.createTypedArray(parcel, field, AttestationResponse.CREATOR);
                    break;
                case '\u0004':
                    mode = SafeParcelReader.readInt(parcel, field);
                    break;
                case '\u0005':
                    enabled = SafeParcelReader.readBoolean(parcel, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, save);
        return new ArrayParcel(timestamp, responses, mode, enabled);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ArrayParcel[size];
    }
}
