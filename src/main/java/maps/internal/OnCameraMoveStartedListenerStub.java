/*
 * Receiving side of OnCameraMoveStartedListener; code 1 is handled and every other code returns
 * false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import remote.ParcelHelper;
import remote.RemoteStub;

public abstract class OnCameraMoveStartedListenerStub extends RemoteStub implements OnCameraMoveStartedListener {
    public OnCameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel data, Parcel reply) throws RemoteException {
        if (i == 1) {
            // The int is read first, then validateParcel runs on the data before the callback gets
            // the value.
            int param = data.readInt();
            ParcelHelper.validateParcel(data);
            onCameraMoveStarted(param);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
