/*
 * Declares the polyline calls sent over the binder to the maps service: clear, setting and reading
 * its points, and equality and hash code taken from the remote object. Each may throw
 * RemoteException.
 */
package internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/** The maps service's polyline (IPolylineDelegate), with the calls app.maps.model.Polyline makes. */
public interface PolylineDelegate extends IInterface {
    void clear() throws RemoteException;

    void setPoints(List<LatLng> points) throws RemoteException;

    List<LatLng> getPoints() throws RemoteException;

    boolean equalsRemote(PolylineDelegate other) throws RemoteException;

    int hashCodeRemote() throws RemoteException;
}
