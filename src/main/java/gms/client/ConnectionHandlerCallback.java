/*
 * Handles the supervisor's delayed messages for a service config: what 0 performs the deferred
 * unbind after the last connection left, and what 1 handles a bind that got no ServiceConnection
 * callback before the timeout. Both branches lock the shared connection-status map, the same lock
 * that bindService, unbindService and the connection callbacks take.
 */
package gms.client;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzn;

final class ConnectionHandlerCallback
    implements Handler.Callback
{

    ConnectionHandlerCallback(GmsClientSupervisor gmsclientsupervisor)
    {
        supervisor = gmsclientsupervisor;
    }

    @Override
    public final boolean handleMessage(Message message)
    {
        int i = message.what;
        if (i == 0)
        {
            // Unbind a service that has no connections left.
            synchronized (GmsClientSupervisor.getConnectionStatuses(supervisor))
            {
                zzn serviceconfig1 = (zzn)message.obj;
                ConnectionStatus connectionstatus2 = (ConnectionStatus)GmsClientSupervisor.getConnectionStatuses(supervisor).get(serviceconfig1);
                // If a client bound again during the delay, the map is non-empty and the status is
                // left alone; otherwise the status is dropped from the map even when it was never
                // bound.
                if (connectionstatus2 != null && connectionstatus2.hasNoConnections())
                {
                    if (connectionstatus2.isBound())
                    {
                        connectionstatus2.unbind();
                    }
                    GmsClientSupervisor.getConnectionStatuses(supervisor).remove(serviceconfig1);
                }
                return true;
            }
        }
        // Returning false for any other what value lets the Handler fall through to its own
        // handleMessage.
        if (i != 1)
        {
            return false;
        }
        synchronized (GmsClientSupervisor.getConnectionStatuses(supervisor))
        {
            zzn serviceconfig = (zzn)message.obj;
            ConnectionStatus connectionstatus = (ConnectionStatus)GmsClientSupervisor.getConnectionStatuses(supervisor).get(serviceconfig);
            // Only a status still in state 3, which bind sets and either connection callback
            // replaces, counts as timed out.
            if (connectionstatus != null && connectionstatus.getState() == 3)
            {
                String s = String.valueOf(serviceconfig);
                Exception exception = new Exception();
                Log.e("GmsClientSupervisor", (new StringBuilder(s.length() + 47)).append("Timeout waiting for ServiceConnection callback ").append(s).toString(), exception);
                ComponentName componentname = connectionstatus.getComponentName();
                if (componentname == null)
                {
                    serviceconfig.getClass();
                    componentname = null;
                }
                if (componentname == null)
                {
                    String s1 = serviceconfig.zzd();
                    Preconditions.checkNotNull(s1);
                    componentname = new ComponentName(s1, "unknown");
                }
                // Simulating a disconnect notifies every registered connection and sets the state
                // back to 2, so the next bindService call binds again.
                connectionstatus.onServiceDisconnected(componentname);
            }
            return true;
        }
    }

    final GmsClientSupervisor supervisor;
}
