/*
 * Concrete supervisor that shares one ServiceConnection binding per service config among many
 * callers. bindService creates or reuses a ConnectionStatus in a map guarded by that map's
 * monitor. unbindService removes a caller and, when none remain, schedules a delayed what-0
 * message, which ConnectionHandlerCallback turns into the real unbind on the handler's looper.
 * ConnectionStatus posts a what-1 timeout message while a bind is pending. The static getters
 * expose private fields to those two classes.
 */
package gms.client;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.common.zzi;
import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.HashMap;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;
import android.content.ServiceConnection;
import com.google.android.gms.common.internal.zzn;

final class GmsClientSupervisor extends ClientSupervisor
{

    GmsClientSupervisor(Context context1, Looper looper)
    {
        connectionStatuses = new HashMap();
        ConnectionHandlerCallback connectionhandlercallback = new ConnectionHandlerCallback(this);
        context = context1.getApplicationContext();
        handler = new zzi(looper, connectionhandlercallback);
        connectionTracker = ConnectionTracker.getInstance();
        // Unbinding waits 5000 ms after the last connection leaves, and a pending bind is timed
        // out after 300000 ms, or five minutes.
        unbindDelayMillis = 5000L;
        bindTimeoutMillis = 300000L;
    }

    @Override
    protected final void unbindService(zzn serviceconfig, ServiceConnection connectioncallback, String s)
    {
        synchronized (connectionStatuses)
        {
            ConnectionStatus connectionstatus = (ConnectionStatus)connectionStatuses.get(serviceconfig);
            if (connectionstatus == null)
            {
                // Unbinding for a config that was never bound, or that was already removed after
                // its delayed unbind, is rejected.
                throw new IllegalStateException((new StringBuilder(String.valueOf(serviceconfig.toString()).length() + 50)).append("Nonexistent connection status for service config: ").append(serviceconfig.toString()).toString());
            }
            if (!connectionstatus.hasConnection(connectioncallback))
            {
                throw new IllegalStateException((new StringBuilder(String.valueOf(serviceconfig.toString()).length() + 81)).append("Trying to unbind a GmsServiceConnection  that was not bound before.  config=").append(serviceconfig.toString()).toString());
            }
            connectionstatus.removeConnection(connectioncallback);
            if (connectionstatus.hasNoConnections())
            {
                // The binding stays alive for the delay: if a client binds the same config within
                // five seconds, bindService cancels this message and reuses the open connection.
                Message message = handler.obtainMessage(0, serviceconfig);
                handler.sendMessageDelayed(message, unbindDelayMillis);
            }
            return;
        }
    }

    @Override
    protected final boolean bindService(zzn serviceconfig, ServiceConnection connectioncallback, String s, @Nullable Executor executor)
    {
        synchronized (connectionStatuses)
        {
            ConnectionStatus connectionstatus = (ConnectionStatus)connectionStatuses.get(serviceconfig);
            if (connectionstatus == null)
            {
                // A new status is bound before it is put in the map, but the map lock is held
                // throughout, so neither the connection callbacks nor the timeout handler can act
                // before the entry exists.
                connectionstatus = new ConnectionStatus(this, serviceconfig);
                connectionstatus.addConnection(connectioncallback, connectioncallback);
                connectionstatus.bind(s, executor);
                connectionStatuses.put(serviceconfig, connectionstatus);
            } else
            {
                // Reusing an existing status cancels any pending delayed unbind for it.
                handler.removeMessages(0, serviceconfig);
                if (connectionstatus.hasConnection(connectioncallback))
                {
                    throw new IllegalStateException((new StringBuilder(String.valueOf(serviceconfig.toString()).length() + 81)).append("Trying to bind a GmsServiceConnection that was already connected before.  config=").append(serviceconfig.toString()).toString());
                }
                connectionstatus.addConnection(connectioncallback, connectioncallback);
                // State 1 hands the new caller the cached component and binder at once, and state
                // 2 starts a fresh bind. State 3 does nothing here, because the caller is already
                // registered and will be notified when the pending bind completes.
                switch (connectionstatus.getState())
                {
                case 1:
                    connectioncallback.onServiceConnected(connectionstatus.getComponentName(), connectionstatus.getBinder());
                    break;

                case 2:
                    connectionstatus.bind(s, executor);
                    break;
                }
            }
            // The result reflects whether the underlying bind was accepted, not whether this
            // caller has been connected yet.
            return connectionstatus.isBound();
        }
    }

    static long getBindTimeoutMillis(GmsClientSupervisor gmsclientsupervisor)
    {
        return gmsclientsupervisor.bindTimeoutMillis;
    }

    static Context getContext(GmsClientSupervisor gmsclientsupervisor)
    {
        return gmsclientsupervisor.context;
    }

    static zzi getHandler(GmsClientSupervisor gmsclientsupervisor)
    {
        return gmsclientsupervisor.handler;
    }

    static ConnectionTracker getConnectionTracker(GmsClientSupervisor gmsclientsupervisor)
    {
        return gmsclientsupervisor.connectionTracker;
    }

    static HashMap getConnectionStatuses(GmsClientSupervisor gmsclientsupervisor)
    {
        return gmsclientsupervisor.connectionStatuses;
    }

    @GuardedBy("connectionStatus")
    private final HashMap connectionStatuses;
    private final Context context;
    private volatile zzi handler;
    private final ConnectionTracker connectionTracker;
    private final long unbindDelayMillis;
    private final long bindTimeoutMillis;
}
