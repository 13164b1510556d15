/*
 * Binder interface for map projection: it maps a LatLng through fromScreenLocation to a
 * ConfigDataSource, maps a wrapped object back to a LatLng, and reports the visible region.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.VisibleRegion;

import com.google.android.gms.maps.model.LatLng;

import wrapper.ConfigDataSource;
import com.google.android.gms.dynamic.ObjectWrapper;

public interface ProjectionDelegate extends IInterface {
    @NonNull
    ConfigDataSource fromScreenLocation(@NonNull LatLng latLng) throws RemoteException;

    @NonNull
    VisibleRegion getVisibleRegion() throws RemoteException;

    @NonNull
    LatLng toLatLng(@NonNull ObjectWrapper objectWrapper) throws RemoteException;
}
