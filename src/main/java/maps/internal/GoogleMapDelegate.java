/*
 * Binder interface for one map instance, handed to OnMapReadyCallback.onMapReady. It covers camera
 * control, where moveCamera and animateCamera take ConfigDataSource values such as those
 * CameraUpdateFactoryDelegate returns. It also reaches UI settings and projection through their
 * own delegates, creates overlays, reports zoom limits and registers listeners. Every method may
 * throw RemoteException.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import com.google.android.gms.maps.model.CameraPosition;

import javax.annotation.Nullable;

import com.google.android.gms.internal.maps.zzz;
import com.google.android.gms.internal.maps.zzh;
import remote.MarkerHandle;
import wrapper.ConfigDataSource;

public interface GoogleMapDelegate extends IInterface {
    @NonNull
    UiSettingsDelegate getUiSettings() throws RemoteException;

    /**
     * Returns a MarkerHandle, the same type that OnMarkerClickListener later receives on a click.
     */
    MarkerHandle addMarker(MarkerOptions markerOptions) throws RemoteException;

    /**
     * Takes PolylineOptions, not CircleOptions; CircleOptions goes to addGroundOverlay instead.
     */
    zzz addCircle(PolylineOptions circleOptions) throws RemoteException;

    /**
     * Each listener setter here is annotated to accept null.
     */
    void setOnCameraChangeListener(@Nullable com.google.android.gms.maps.internal.zzl onCameraChangeListener) throws RemoteException;

    @NonNull
    ProjectionDelegate getProjection() throws RemoteException;

    void moveCamera(@NonNull ConfigDataSource configDataSource) throws RemoteException;

    @NonNull
    CameraPosition getCameraPosition() throws RemoteException;

    void setOnMapLoadedCallback(@Nullable OnMapLoadedCallback onMapLoadedCallback) throws RemoteException;

    void setPadding(int i, int i2) throws RemoteException;

    void animateCamera(@NonNull ConfigDataSource configDataSource) throws RemoteException;

    void setOnMapClickListener(@Nullable com.google.android.gms.maps.internal.zzaj onMapClickListener) throws RemoteException;

    void setOnCameraMoveStartedListener(@Nullable OnCameraMoveStartedListener onCameraMoveStartedListener) throws RemoteException;

    void clear() throws RemoteException;

    float getMaxZoomLevel() throws RemoteException;

    /**
     * Takes a camera change as animateCamera does, plus an optional EmptyMapInterface that may be
     * null.
     */
    void animateCameraWithCallback(ConfigDataSource configDataSource, @Nullable EmptyMapInterface emptyMapInterface) throws RemoteException;

    zzh addGroundOverlay(CircleOptions circleOptions) throws RemoteException;

    void setOnCameraMoveListener(@Nullable OnCameraMoveListener onCameraMoveListener) throws RemoteException;

    void setOnMarkerClickListener(@Nullable OnMarkerClickListener onMarkerClickListener) throws RemoteException;

    float getMinZoomLevel() throws RemoteException;
}
