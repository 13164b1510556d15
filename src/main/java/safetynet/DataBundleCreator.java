package safetynet;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int save = SafeParcelReader.validateObjectHeader(parcel);
        DataHolder holder = null;
        String token = null;
        ParcelFileDescriptor descriptor = null;
        long timestamp = 0L;
        byte[] bytes = null;

        while (parcel.dataPosition() < save) {
            int field = parcel.readInt();
            switch ((char) field) {
                case 2:
                    token = SafeParcelReader.createString(parcel, field);
                    break;
                case 3:
                    holder = SafeParcelReader.createParcelable(parcel, field, DataHolder.CREATOR);
                    break;
                case 4:
                    descriptor = SafeParcelReader.createParcelable(parcel, field, ParcelFileDescriptor.CREATOR);
                    break;
                case '\u0005':
                    timestamp = SafeParcelReader.readLong(parcel, field);
                    break;
                case 6:
                    bytes = SafeParcelReader.createByteArray(parcel, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, save);
        return new DataBundle(token, holder, descriptor, timestamp, bytes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataBundle[size];
    }
}
