/*
 * Receiving side of OnMapReadyCallback. For code 1 it turns the incoming binder into a
 * GoogleMapDelegate, runs validateParcel on the data, calls onMapReady and writes a no-exception
 * reply; other codes return false.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import remote.ParcelHelper;
import remote.RemoteStub;

public abstract class OnMapReadyCallbackStub extends RemoteStub implements OnMapReadyCallback {
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel data, Parcel reply) throws RemoteException {
        GoogleMapDelegate googleMapDelegate;
        if (i == 1) {
            IBinder readStrongBinder = data.readStrongBinder();
            // A null binder is passed on as a null delegate rather than rejected.
            if (readStrongBinder == null) {
                googleMapDelegate = null;
            } else {
                // queryLocalInterface yields the object itself when it lives in this process;
                // otherwise the binder is wrapped in a GoogleMapDelegateProxy.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                googleMapDelegate = queryLocalInterface instanceof GoogleMapDelegate ? (GoogleMapDelegate) queryLocalInterface : new GoogleMapDelegateProxy(readStrongBinder);
            }
            ParcelHelper.validateParcel(data);
            onMapReady(googleMapDelegate);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
