/*
 * Binder stub that receives IFlagProvider transactions and dispatches them to this object as a
 * LocalFlagProvider. System transaction codes go to Binder's own handling. Call codes 1 to 5 are
 * checked against the interface descriptor, their arguments are read from the parcel, and the
 * results are written back after a no-exception marker.
 */
package flags;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import flagprovider.FlagProvider;
import flagprovider.LocalFlagProvider;
import com.google.android.gms.dynamic.IObjectWrapper;

public class FlagProviderStub extends Binder implements IInterface {
    protected FlagProviderStub() {
        // Registers this object under the descriptor, so getInterfaceDescriptor returns it for the
        // check in onTransact.
        this.attachInterface(this, "com.google.android.gms.flags.IFlagProvider");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean done = true;
        // Codes above LAST_CALL_TRANSACTION (16777215) are system transactions and go to Binder
        // first; if Binder does not handle one, the switch's default returns false.
        if (code > 16777215) {
            done = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException when the caller's token names a different
            // descriptor, before any argument is read.
            data.enforceInterface(this.getInterfaceDescriptor());
            done = false;
        }

        if (done) {
            return true;
        } else {
            // Requires the concrete object to be a LocalFlagProvider; any other subclass gets a
            // ClassCastException on its first call.
            FlagProvider provider = (LocalFlagProvider) this;
            switch (code) {
                case 1:
                    // Code 1 reads a binder wrapped as an IObjectWrapper and replies with only the
                    // no-exception marker.
                    provider.init(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case 2:
                    String name = data.readString();
                    int defaultValue = FlagConstants.defaultValue;
                    // Code 2 reads a name, a default where any nonzero int means true, and a
                    // trailing int, and replies 1 or 0.
                    boolean flagValue = data.readInt() != 0;
                    boolean result = provider.getBooleanFlagValue(name, flagValue, data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                case 3:
                    // Java evaluates arguments left to right, so codes 3 to 5 read name, default
                    // and int in the order the caller wrote them.
                    int intValue = provider.getIntFlagValue(data.readString(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(intValue);
                    break;
                case 4:
                    long longValue = provider.getLongFlagValue(data.readString(), data.readLong(), data.readInt());
                    reply.writeNoException();
                    reply.writeLong(longValue);
                    break;
                case 5:
                    String stringValue = provider.getStringFlagValue(data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeString(stringValue);
                    break;
                default:
                    // Unknown codes return false, reporting that nothing was handled.
                    return false;
            }

            return true;
        }
    }
}
