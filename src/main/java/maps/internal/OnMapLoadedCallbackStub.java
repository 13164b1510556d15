/*
 * Receiving side of OnMapLoadedCallback: code 1 calls onMapLoaded and writes a no-exception reply,
 * while other codes return false without touching the reply.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import remote.RemoteStub;

public abstract class OnMapLoadedCallbackStub extends RemoteStub implements OnMapLoadedCallback {
    public OnMapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel data, Parcel reply) throws RemoteException {
        if (i == 1) {
            onMapLoaded();
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
