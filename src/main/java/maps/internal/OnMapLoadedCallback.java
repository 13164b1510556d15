/*
 * Binder callback with a single no-argument notice that the map has loaded.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnMapLoadedCallback extends IInterface {
    void onMapLoaded() throws RemoteException;
}
