/*
 * Binder interface with no methods, taken as the optional second argument of
 * animateCameraWithCallback.
 */
package maps.internal;

import android.os.IInterface;

public interface EmptyMapInterface extends IInterface {
}
