package gms.client;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResultCallbacks extends IInterface
{

    public abstract void onCallback(@NonNull ServiceRequest servicerequest, @Nullable ServiceRequestParams servicerequestparams)
        throws RemoteException;

}
