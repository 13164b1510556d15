package remote;

import android.os.IBinder;
import android.os.IInterface;

/** Turns a marker binder into a {@link MarkerHandle}: the local object, else a proxy to the remote one. */
public final class MarkerHandleFactory {
    static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    private MarkerHandleFactory() {
    }

    public static MarkerHandle asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof MarkerHandle ? (MarkerHandle) local : new Proxy(binder);
    }

    static final class Proxy extends RemoteProxy implements MarkerHandle {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
