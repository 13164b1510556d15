package gms.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ConnectionResult;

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
        int i = SafeParcelReader.y(parcel);
        int j = 0;
        IBinder ibinder = null;
        ConnectionResult connectionresult = null;
        boolean flag = false;
        boolean flag1 = false;
        do
        {
            if (parcel.dataPosition() >= i)
            {
                SafeParcelReader.j(i, parcel);
                return new ResolveAccountResponse(j, ibinder, connectionresult, flag, flag1);
            }
            int k = parcel.readInt();
            switch ((char)k)
            {
            default:
                SafeParcelReader.x(k, parcel);
                break;

            case 1: // '\001'
                j = SafeParcelReader.s(k, parcel);
                break;

            case 2: // '\002'
                ibinder = SafeParcelReader.r(k, parcel);
                break;

            case 3: // '\003'
                connectionresult = (ConnectionResult)SafeParcelReader.e(parcel, k, ConnectionResult.CREATOR);
                break;

            case 4: // '\004'
                flag = SafeParcelReader.k(k, parcel);
                break;

            case 5: // '\005'
                flag1 = SafeParcelReader.k(k, parcel);
                break;
            }
        } while (true);
    }
}
