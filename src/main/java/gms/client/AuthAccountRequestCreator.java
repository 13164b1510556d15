/*
 * Rebuilds AuthAccountRequest from a parcel by looping over field headers until the object's end
 * position, assigning each recognised field id and skipping the others.
 */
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
        // i is the end position of this object in the parcel; the loop stops once dataPosition
        // reaches it.
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int j = 0;
        Account account = null;
        GoogleSignInAccount googlesigninaccount = null;
        int k = 0;
        do
        {
            if (parcel.dataPosition() >= i)
            {
                SafeParcelReader.ensureAtEnd(parcel, i);
                // Fields absent from the parcel keep their defaults: a parcel holding only field 2
                // yields version 0, session id 0 and a null sign-in account.
                return new AuthAccountRequest(k, account, j, googlesigninaccount);
            }
            int l = parcel.readInt();
            // Casting to char keeps the header's low 16 bits, which are matched against the ids 1
            // to 4 written in writeToParcel.
            switch ((char)l)
            {
            default:
                SafeParcelReader.skipUnknownField(parcel, l);
                break;

            case 1: // '\001'
                k = SafeParcelReader.readInt(parcel, l);
                break;

            case 2: // '\002'
                account = (Account)SafeParcelReader.createParcelable(parcel, l, Account.CREATOR);
                break;

            case 3: // '\003'
                j = SafeParcelReader.readInt(parcel, l);
                break;

            case 4: // '\004'
                googlesigninaccount = (GoogleSignInAccount)SafeParcelReader.createParcelable(parcel, l, GoogleSignInAccount.CREATOR);
                break;
            }
        } while (true);
    }
}
