package gms.client;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AuthAccountRequestCreator
    implements Parcelable.Creator
{

    public AuthAccountRequestCreator()
    {
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new AuthAccountRequest[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int i = SafeParcelReader.y(parcel);
        int j = 0;
        Account account = null;
        GoogleSignInAccount googlesigninaccount = null;
        int k = 0;
        do
        {
            if (parcel.dataPosition() >= i)
            {
                SafeParcelReader.j(i, parcel);
                return new AuthAccountRequest(k, account, j, googlesigninaccount);
            }
            int l = parcel.readInt();
            switch ((char)l)
            {
            default:
                SafeParcelReader.x(l, parcel);
                break;

            case 1: // '\001'
                k = SafeParcelReader.s(l, parcel);
                break;

            case 2: // '\002'
                account = (Account)SafeParcelReader.e(parcel, l, Account.CREATOR);
                break;

            case 3: // '\003'
                j = SafeParcelReader.s(l, parcel);
                break;

            case 4: // '\004'
                googlesigninaccount = (GoogleSignInAccount)SafeParcelReader.e(parcel, l, GoogleSignInAccount.CREATOR);
                break;
            }
        } while (true);
    }
}
