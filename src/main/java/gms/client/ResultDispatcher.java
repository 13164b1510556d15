/*
 * Turns a status code and an optional resolution bundle into a ConnectionResult for its client.
 * Subclasses decide success with isSuccess and receive failures through onResult, and dispatch
 * sets the client state to 1 on every failure path.
 */
package gms.client;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.annotation.BinderThread;
import androidx.annotation.Nullable;

import app.parcel.ConnectionResult;

abstract class ResultDispatcher extends OrderOption
{

    @BinderThread
    protected ResultDispatcher(BaseGmsClient basegmsclient, int i, Bundle bundle)
    {
        super(basegmsclient, Boolean.valueOf(true));
        dispatcherClient = basegmsclient;
        statusCode = i;
        resolutionBundle = bundle;
    }

    @Override
    protected final void dispatch()
    {
        // Status 0 with a successful check ends here with no callback; status 0 with a failed
        // check still reports ConnectionResult(8, null).
        if (statusCode == 0)
        {
            if (!isSuccess())
            {
                BaseGmsClient.setState(dispatcherClient, 1);
                onResult(new ConnectionResult(8, (PendingIntent) null));
            }
            return;
        } else
        {
            BaseGmsClient.setState(dispatcherClient, 1);
            PendingIntent pendingintent;
            ConnectionResult connectionresult;
            if (resolutionBundle != null)
            {
                // The resolution intent is read from the bundle's pendingIntent key; for example,
                // status 7 with a null bundle reports ConnectionResult(7, null).
                pendingintent = (PendingIntent)resolutionBundle.getParcelable("pendingIntent");
            } else
            {
                pendingintent = null;
            }
            connectionresult = new ConnectionResult(statusCode, pendingintent);
            onResult(connectionresult);
            return;
        }
    }

    @Override
    protected final void onCancelled()
    {
    }

    protected abstract void onResult(ConnectionResult connectionresult);

    protected abstract boolean isSuccess();

    final BaseGmsClient dispatcherClient;
    public final int statusCode;
    @Nullable
    public final Bundle resolutionBundle;
}
