/*
 * Tracker that drives the config's zzfv object in flush and runs a static list of pending
 * Runnables once per process.
 */
package analytics;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.gtm.zzbx;
import com.google.android.gms.internal.gtm.zzfv;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class Dispatcher extends BaseTracker {
    /**
     * Set to null after the tasks run, which marks the list as already processed.
     */
    @Nullable private static ArrayList pendingTasks = new ArrayList<>();

    public Dispatcher(zzbx config) {
        super(config);
        new HashSet<>();
    }


    public final void flush() {
        zzfv store = this.getConfig().zzq();
        store.zzf();
        if (store.zze()) {
            store.zzc();
        }
        store.zzf();
    }

    /**
     * Runs under the class lock, on the calling thread and in list order; a second call finds the
     * list null and does nothing.
     */
    public static void runPendingTasks() {
        synchronized (Dispatcher.class) {
            ArrayList tasks = pendingTasks;
            if (tasks != null) {
                Iterator<Runnable> iterator = tasks.iterator();
                while (iterator.hasNext()) {
                    iterator.next().run();
                }
                pendingTasks = null;
            }
        }
    }

}
