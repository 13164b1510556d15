/*
 * Binder base for a service: onTransact sorts each incoming call by code, and a subclass reads the
 * arguments and writes the reply in dispatchTransaction.
 */
package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Service side of a maps binder interface: checks the interface token and hands the call to dispatchTransaction. */
public abstract class RemoteStub extends Binder implements IInterface {
    protected RemoteStub(String descriptor) {
        // Registers this object under the descriptor, so queryLocalInterface on this binder within
        // the same process returns it directly.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system ones, such as interface queries and dumps,
        // that Binder handles first; any it declines still reach dispatchTransaction.
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the parcel does not start with this stub's descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply);
    }

    /**
     * Returning false tells the caller's transact that the code was not handled.
     */
    protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException;
}
