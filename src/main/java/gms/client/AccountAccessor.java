/*
 * Declares a binder interface that hands back an Account, plus an abstract Stub base for
 * implementations that live in this process.
 */
package gms.client;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import aidl.StubBase;

public interface AccountAccessor extends IInterface
{

    @NonNull
    public abstract Account getAccount()
        throws RemoteException;

    abstract class Stub extends StubBase
        implements AccountAccessor
    {

        /**
         * Assigned only in the static block below, so the value exists as soon as Stub has been
         * initialized.
         */
        public static final int INIT_MARKER;

        static
        {
            INIT_MARKER = 0;
        }

        protected Stub()
        {
            super(null);
        }
    }

}
