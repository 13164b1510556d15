/*
 * Binder callback given the clicked marker's handle; it returns a boolean.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import remote.MarkerHandle;

public interface OnMarkerClickListener extends IInterface {
    boolean onMarkerClick(MarkerHandle markerHandle) throws RemoteException;
}
