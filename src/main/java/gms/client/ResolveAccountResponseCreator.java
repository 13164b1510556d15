/*
 * Rebuilds ResolveAccountResponse by reading SafeParcel field headers until the object's end
 * position, decoding ids 1 to 5 into locals and skipping any other id.
 */
package gms.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResolveAccountResponseCreator
    implements Parcelable.Creator
{

    public ResolveAccountResponseCreator()
    {
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new ResolveAccountResponse[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // i is where this object ends; stopping there keeps the loop from reading into whatever
        // follows in the parcel.
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int j = 0;
        IBinder ibinder = null;
        ConnectionResult connectionresult = null;
        boolean flag = false;
        boolean flag1 = false;
        do
        {
            if (parcel.dataPosition() >= i)
            {
                SafeParcelReader.ensureAtEnd(parcel, i);
                // Missing fields keep their defaults: a parcel containing only field 3 produces
                // version 0, a null binder and both flags false.
                return new ResolveAccountResponse(j, ibinder, connectionresult, flag, flag1);
            }
            int k = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, the field id, while the
            // SafeParcelReader calls still receive the full header.
            switch ((char)k)
            {
            default:
                SafeParcelReader.skipUnknownField(parcel, k);
                break;

            case 1: // '\001'
                j = SafeParcelReader.readInt(parcel, k);
                break;

            case 2: // '\002'
                ibinder = SafeParcelReader.readIBinder(parcel, k);
                break;

            case 3: // '\003'
                connectionresult = (ConnectionResult)SafeParcelReader.createParcelable(parcel, k, ConnectionResult.CREATOR);
                break;

            case 4: // '\004'
                flag = SafeParcelReader.readBoolean(parcel, k);
                break;

            case 5: // '\005'
                flag1 = SafeParcelReader.readBoolean(parcel, k);
                break;
            }
        } while (true);
    }
}
