/*
 * Receiving side of OnCameraMoveListener: transaction code 1 calls onCameraMove and writes a
 * no-exception reply, and any other code returns false, so it is not handled here.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import remote.RemoteStub;

public abstract class OnCameraMoveListenerStub extends RemoteStub implements OnCameraMoveListener {
    public OnCameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel data, Parcel reply) throws RemoteException {
        if (i == 1) {
            onCameraMove();
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
