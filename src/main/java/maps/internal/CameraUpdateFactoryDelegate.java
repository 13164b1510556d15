/*
 * Binder interface whose methods each build a camera change (zoom steps, a target position, a
 * target with zoom, or bounds) and return it as a ConfigDataSource, which
 * GoogleMapDelegate.moveCamera and animateCamera accept; every call can fail with RemoteException.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import wrapper.ConfigDataSource;

public interface CameraUpdateFactoryDelegate extends IInterface {
    /**
     * The proxy forwards the two ints unchanged, right after the bounds.
     */
    @NonNull
    ConfigDataSource newLatLngBoundsWithSize(@NonNull LatLngBounds latLngBounds, int i, int i2) throws RemoteException;

    @NonNull
    ConfigDataSource newCameraPosition(@NonNull CameraPosition cameraPosition) throws RemoteException;

    @NonNull
    ConfigDataSource newLatLng(@NonNull LatLng latLng) throws RemoteException;

    @NonNull
    ConfigDataSource zoomIn() throws RemoteException;

    @NonNull
    ConfigDataSource zoomOut() throws RemoteException;

    @NonNull
    ConfigDataSource newLatLngZoom(@NonNull LatLng latLng, float f) throws RemoteException;

    @NonNull
    ConfigDataSource newLatLngBounds(@NonNull LatLngBounds latLngBounds) throws RemoteException;
}
