package remote;

import android.os.IInterface;

/** A marker on the maps service's side (com.google.android.gms.maps.model.internal.IMarkerDelegate), as a binder interface. */
public interface MarkerHandle extends IInterface {
}
