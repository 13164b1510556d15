package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.maps.model.CircleOptions;
import app.maps.model.MarkerOptions;
import app.maps.model.PolylineOptions;

import com.google.android.gms.maps.model.CameraPosition;

import javax.annotation.Nullable;

import remote.CircleHandle;
import remote.GroundOverlayHandle;
import remote.MarkerHandle;
import wrapper.ConfigDataSource;

public interface GoogleMapDelegate extends IInterface {
    @NonNull
    UiSettingsDelegate getUiSettings() throws RemoteException;

    MarkerHandle addMarker(MarkerOptions markerOptions) throws RemoteException;

    CircleHandle addCircle(PolylineOptions circleOptions) throws RemoteException;

    void setOnCameraChangeListener(@Nullable OnCameraChangeListener onCameraChangeListener) throws RemoteException;

    @NonNull
    ProjectionDelegate getProjection() throws RemoteException;

    void moveCamera(@NonNull ConfigDataSource configDataSource) throws RemoteException;

    @NonNull
    CameraPosition getCameraPosition() throws RemoteException;

    void setOnMapLoadedCallback(@Nullable OnMapLoadedCallback onMapLoadedCallback) throws RemoteException;

    void setPadding(int i, int i2) throws RemoteException;

    void animateCamera(@NonNull ConfigDataSource configDataSource) throws RemoteException;

    void setOnMapClickListener(@Nullable OnMapClickListener onMapClickListener) throws RemoteException;

    void setOnCameraMoveStartedListener(@Nullable OnCameraMoveStartedListener onCameraMoveStartedListener) throws RemoteException;

    void clear() throws RemoteException;

    float getMaxZoomLevel() throws RemoteException;

    void animateCameraWithCallback(ConfigDataSource configDataSource, @Nullable EmptyMapInterface emptyMapInterface) throws RemoteException;

    GroundOverlayHandle addGroundOverlay(CircleOptions circleOptions) throws RemoteException;

    void setOnCameraMoveListener(@Nullable OnCameraMoveListener onCameraMoveListener) throws RemoteException;

    void setOnMarkerClickListener(@Nullable OnMarkerClickListener onMarkerClickListener) throws RemoteException;

    float getMinZoomLevel() throws RemoteException;
}
