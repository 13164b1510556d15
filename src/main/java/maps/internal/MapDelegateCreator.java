/*
 * Binder entry interface. It is initialized with a wrapped object and an int and reports a
 * version. It hands out the camera-update and bitmap-descriptor factories, and builds new
 * MapFragmentDelegate instances from a wrapped object.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import remote.BitmapDescriptorFactoryDelegate;
import com.google.android.gms.dynamic.ObjectWrapper;

public interface MapDelegateCreator extends IInterface {
    void initialize(ObjectWrapper objectWrapper, int i) throws RemoteException;

    int getVersion() throws RemoteException;

    CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException;

    BitmapDescriptorFactoryDelegate getBitmapDescriptorFactory() throws RemoteException;

    void initializeRemote(ObjectWrapper objectWrapper) throws RemoteException;

    MapFragmentDelegate newMapFragmentDelegate(ObjectWrapper objectWrapper) throws RemoteException;
}
