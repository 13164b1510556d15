package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for map UI toggles; the compass and my-location button setters take a boolean,
 * while the other three setters take none.
 */
public interface UiSettingsDelegate extends IInterface {
    void setCompassEnabled(boolean z) throws RemoteException;

    void setMyLocationButtonEnabled(boolean z) throws RemoteException;

    void setZoomGesturesEnabled() throws RemoteException;

    void setZoomControlsEnabled() throws RemoteException;

    void setIndoorLevelPickerEnabled() throws RemoteException;
}
