package remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a maps binder interface, on play-services-maps' own proxy base
 * (com.google.android.gms.internal.maps.zza) under readable names.
 */
public class RemoteProxy extends com.google.android.gms.internal.maps.zza {
    protected RemoteProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    /** A parcel holding the interface token, ready for the call's arguments. */
    protected final Parcel obtainParcel() {
        return zza();
    }

    /** Makes the call and returns the reply; the caller recycles it. */
    protected final Parcel transactForReply(int code, Parcel data) throws RemoteException {
        return zza(code, data);
    }

    /** Makes the call and recycles both parcels. */
    protected final void transactNoReply(int code, Parcel data) throws RemoteException {
        zzb(code, data);
    }
}
