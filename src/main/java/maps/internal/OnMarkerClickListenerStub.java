/*
 * Serves binder transaction code 1 by reading a marker handle from the request, passing it to the
 * abstract onMarkerClick and replying with its boolean result.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import remote.MarkerHandle;
import remote.MarkerHandleFactory;
import remote.ParcelHelper;
import remote.RemoteStub;

public abstract class OnMarkerClickListenerStub extends RemoteStub implements OnMarkerClickListener {
    public OnMarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel data, Parcel reply) throws RemoteException {
        if (i == 1) {
            MarkerHandle asInterface = MarkerHandleFactory.asInterface(data.readStrongBinder());
            ParcelHelper.validateParcel(data);
            boolean handled = onMarkerClick(asInterface);
            // The no-exception header has to come before the result int, since the reply is read
            // header first.
            reply.writeNoException();
            // reports whether the click was handled
            reply.writeInt(handled ? 1 : 0);
            return true;
        }
        // Any other transaction code is left unhandled by returning false.
        return false;
    }
}
