/*
 * Client-side proxy that fetches an Account from a remote accessor binder through a single
 * transaction.
 */
package gms.client;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import aidl.ParcelHelper;
import aidl.ProxyBase;

public final class AccountAccessorProxy extends ProxyBase
    implements AccountAccessor
{

    AccountAccessorProxy(IBinder ibinder)
    {
        super(ibinder, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public final Account getAccount()
        throws RemoteException
    {
        // Transaction code 2 carries the getAccount call; the reply is read with the Account
        // creator and recycled only after the account has been taken out of it.
        Parcel parcel = transactAndRead(2, obtainParcel());
        Account account = (Account)ParcelHelper.readParcelable(parcel, Account.CREATOR);
        parcel.recycle();
        return account;
    }
}
