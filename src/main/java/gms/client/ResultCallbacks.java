/*
 * Binder interface with one callback that takes a non-null IGmsCallbacks and an optional
 * GetServiceRequest; implementations may throw RemoteException across the binder.
 */
package gms.client;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResultCallbacks extends IInterface
{

    public abstract void onCallback(@NonNull com.google.android.gms.common.internal.IGmsCallbacks servicerequest, @Nullable com.google.android.gms.common.internal.GetServiceRequest servicerequestparams)
        throws RemoteException;

}
