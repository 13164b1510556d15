/*
 * Process-wide entry point for binding and unbinding service connections keyed by a config object.
 * getInstance lazily creates the single GmsClientSupervisor, and getHandlerThread lazily starts
 * one shared HandlerThread, both under the same static lock.
 */
package gms.client;

import android.content.Context;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;
import android.content.ServiceConnection;
import com.google.android.gms.common.internal.zzn;

public abstract class ClientSupervisor
{

    public ClientSupervisor()
    {
    }

    @NonNull
    public static ClientSupervisor getInstance(@NonNull Context context)
    {
        synchronized (lock)
        {
            if (instance == null)
            {
                // The supervisor keeps the application context and the main looper, so its delayed
                // messages are handled on the main thread whichever context the caller passed.
                instance = new GmsClientSupervisor(context.getApplicationContext(), context.getMainLooper());
            }
        }
        return instance;
    }

    protected abstract void unbindService(zzn serviceconfig, ServiceConnection connectioncallback, String s);

    protected abstract boolean bindService(zzn serviceconfig, ServiceConnection connectioncallback, String s, @Nullable Executor executor);

    @NonNull
    public static HandlerThread getHandlerThread()
    {
        synchronized (lock)
        {
            HandlerThread handlerthread = ClientSupervisor.handlerThread;
            if (handlerthread != null)
            {
                return handlerthread;
            }
            // Started right after creation so its looper is ready for callers; later calls return
            // this same thread.
            handlerThread = new HandlerThread("GoogleApiHandler", 9);
            handlerThread.start();
            return handlerThread;
        }
    }

    private static final Object lock = new Object();
    @Nullable
    static HandlerThread handlerThread;
    @Nullable
    private static GmsClientSupervisor instance;

}
