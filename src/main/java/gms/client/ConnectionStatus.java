package gms.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import androidx.annotation.Nullable;

import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;
import com.google.android.gms.common.internal.zzn;

/**
 * Tracks one shared binding to a service config for all the ServiceConnections that asked for it.
 * bind starts the real bind through ConnectionTracker, the framework calls back onServiceConnected
 * or onServiceDisconnected here, and each registered connection is notified in turn. The state
 * moves from 2 (initial, unbound or disconnected) to 3 while a bind is pending, and to 1 once
 * connected. The supervisor and the handler call it while holding the map's lock, and the
 * connection callbacks take that same lock.
 */
final class ConnectionStatus
    implements ServiceConnection, GmsConnectionListener
{

    public ConnectionStatus(GmsClientSupervisor gmsclientsupervisor, zzn serviceconfig)
    {
        owner = gmsclientsupervisor;
        config = serviceconfig;
        // Maps each ServiceConnection to itself; the keys are what get checked and the values are
        // what get notified.
        serviceConnections = new HashMap();
        state = 2;
    }

    public final void addConnection(ServiceConnection connectioncallback, ServiceConnection connectioncallback1)
    {
        serviceConnections.put(connectioncallback, connectioncallback1);
    }

    public final void bind(String s, @Nullable Executor executor)
    {
        // Set before binding so the timeout handler treats this status as pending until a
        // connection callback arrives.
        state = 3;
        StrictMode.VmPolicy vmpolicy = StrictMode.getVmPolicy();
        // On API 31 and above, the current VM policy is widened with permitUnsafeIntentLaunch for
        // the duration of the bind, and the finally block restores the saved policy whether
        // binding succeeds or throws.
        if (Build.VERSION.SDK_INT >= 31)
        {
            StrictMode.setVmPolicy((new StrictMode.VmPolicy.Builder(vmpolicy)).permitUnsafeIntentLaunch().build());
        }
        try
        {
            GmsClientSupervisor supervisor = owner;
            // connected holds zza's boolean result, which decides between scheduling the timeout
            // and rolling back; this object is passed as the ServiceConnection, so the callbacks
            // land here.
            connected = GmsClientSupervisor.getConnectionTracker(supervisor).zza(GmsClientSupervisor.getContext(supervisor), s, config.zzc(GmsClientSupervisor.getContext(supervisor)), this, config.zza(), executor);
            if (connected)
            {
                // A what-1 message keyed by config is posted after bindTimeoutMillis, 300000 ms or
                // five minutes; either connection callback, or unbind, removes it first.
                Message message = GmsClientSupervisor.getHandler(owner).obtainMessage(1, config);
                GmsClientSupervisor.getHandler(owner).sendMessageDelayed(message, GmsClientSupervisor.getBindTimeoutMillis(owner));
            } else
            {
                // A refused bind returns the status to state 2, so a later bindService tries
                // again.
                state = 2;
                try
                {
                    ConnectionTracker connectiontracker = GmsClientSupervisor.getConnectionTracker(owner);
                    Context context = GmsClientSupervisor.getContext(owner);
                    connectiontracker.unbindService(context, this);
                }
                catch (IllegalArgumentException illegalargumentexception)
                {
                    // Unbinding a connection that never bound may throw; it is ignored.
                }
            }
        }
        finally
        {
            StrictMode.setVmPolicy(vmpolicy);
        }
    }

    public final void removeConnection(ServiceConnection connectioncallback)
    {
        serviceConnections.remove(connectioncallback);
    }

    public final void unbind()
    {
        // The pending timeout is cancelled first so it cannot fire a disconnect for a binding that
        // has already been released.
        GmsClientSupervisor.getHandler(owner).removeMessages(1, config);
        ConnectionTracker connectiontracker = GmsClientSupervisor.getConnectionTracker(owner);
        Context context = GmsClientSupervisor.getContext(owner);
        connectiontracker.unbindService(context, this);
        connected = false;
        state = 2;
    }

    public final boolean hasConnection(ServiceConnection connectioncallback)
    {
        return serviceConnections.containsKey(connectioncallback);
    }

    public final boolean hasNoConnections()
    {
        return serviceConnections.isEmpty();
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        // Runs under the supervisor's map lock, so connections added or removed by bindService or
        // unbindService do not race with this loop; the binder and component are cached for
        // connections that join later.
        synchronized (GmsClientSupervisor.getConnectionStatuses(owner))
        {
            GmsClientSupervisor.getHandler(owner).removeMessages(1, config);
            binder = ibinder;
            component = componentname;
            for (ServiceConnection serviceconnection : (Collection<ServiceConnection>) serviceConnections.values())
            {
                serviceconnection.onServiceConnected(componentname, ibinder);
            }
            state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        synchronized (GmsClientSupervisor.getConnectionStatuses(owner))
        {
            GmsClientSupervisor.getHandler(owner).removeMessages(1, config);
            binder = null;
            component = componentname;
            for (ServiceConnection serviceconnection : (Collection<ServiceConnection>) serviceConnections.values())
            {
                serviceconnection.onServiceDisconnected(componentname);
            }
            state = 2;
        }
    }

    public final int getState()
    {
        return state;
    }

    public final ComponentName getComponentName()
    {
        return component;
    }

    @Nullable
    public final IBinder getBinder()
    {
        return binder;
    }

    public final boolean isBound()
    {
        return connected;
    }

    private final zzn config;
    private boolean connected;
    private ComponentName component;
    @Nullable
    private IBinder binder;
    final GmsClientSupervisor owner;
    private final HashMap serviceConnections;
    private int state;
}
