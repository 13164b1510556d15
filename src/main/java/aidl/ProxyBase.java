package aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a Play services binder interface, on play-services-basement's own proxy base
 * (com.google.android.gms.internal.common.zza) under readable names.
 */
public class ProxyBase extends com.google.android.gms.internal.common.zza {
    protected ProxyBase(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    /** A parcel holding the interface token, ready for the call's arguments. */
    protected final Parcel obtainParcel() {
        return zza();
    }

    /** Makes the call and returns the reply; the caller recycles it. */
    protected final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        return zzB(code, data);
    }
}
