/*
 * Declares the marker calls made across the binder to the maps service, and each of them can throw
 * RemoteException.
 */
package internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

/** The maps service's marker (IMarkerDelegate), with the calls app.maps.model.GoogleMarker makes. */
public interface MarkerDelegate extends remote.MarkerHandle {
    void remove() throws RemoteException;

    void setPosition(LatLng position) throws RemoteException;

    void setTitle(String title) throws RemoteException;

    String getTitle() throws RemoteException;

    void showInfoWindow() throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    /**
     * Equality and hash code come from the remote object rather than the local proxy.
     */
    boolean equalsRemote(MarkerDelegate other) throws RemoteException;

    int hashCodeRemote() throws RemoteException;

    /**
     * Icon and tag cross the binder wrapped in IObjectWrapper.
     */
    void setIcon(IObjectWrapper icon) throws RemoteException;

    /**
     * The anchor is given as u and v fractions of the icon image.
     */
    void setAnchor(float anchorU, float anchorV) throws RemoteException;

    void setRotation(float rotation) throws RemoteException;

    void setZIndex(float zIndex) throws RemoteException;

    void setTag(IObjectWrapper tag) throws RemoteException;

    IObjectWrapper getTag() throws RemoteException;
}
