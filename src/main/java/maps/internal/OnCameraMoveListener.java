/*
 * Binder callback with one no-argument notice that the camera is moving.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnCameraMoveListener extends IInterface {
    void onCameraMove() throws RemoteException;
}
