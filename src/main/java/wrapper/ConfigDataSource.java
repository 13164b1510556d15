package wrapper;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

/** An object wrapper (play-services-basement's IObjectWrapper) as the maps delegates return it. */
public interface ConfigDataSource extends IObjectWrapper {

    final class Factory {
        private static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

        private Factory() {
        }

        /** The local wrapper, else a proxy to the remote one; null for a null binder. */
        public static ConfigDataSource asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ConfigDataSource ? (ConfigDataSource) local : new Proxy(binder);
        }
    }

    final class Proxy extends remote.RemoteProxy implements ConfigDataSource {
        Proxy(IBinder binder) {
            super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
