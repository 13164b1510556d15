/*
 * Holds one process-wide manager bound to the application context, which lazily builds a zzax
 * record of package details and runs submitted work on a single-threaded MeasurementExecutor.
 * getInstance creates the manager with double-checked locking on the class, and getAppInfo uses
 * the same pattern on the instance, so the package lookup runs at most once. Tasks that fail on
 * the worker reach the handler given to setExceptionHandler, which MeasurementTask reads through
 * the static getExceptionHandler accessor. checkWorkerThread asserts that the caller runs on a
 * thread made by MeasurementThreadFactory.
 */
package analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.gtm.zzax;

import java.util.concurrent.CopyOnWriteArrayList;

import common.Checks;

@SuppressLint({"StaticFieldLeak"})
public final class AnalyticsManager {
    // Volatile so the unlocked read in getInstance sees a fully constructed manager.
    private static volatile AnalyticsManager instance;
    private final Context context;
    private final MeasurementExecutor executor;
    private Thread.UncaughtExceptionHandler exceptionHandler;

    private volatile zzax appInfo;

    AnalyticsManager(Context context) {
        // Keeping the application context rather than the caller's means the static instance does
        // not hold on to an Activity.
        Context appContext = context.getApplicationContext();
        Checks.checkNotNull(appContext);
        this.context = appContext;
        this.executor = new MeasurementExecutor(this);
        new CopyOnWriteArrayList();
        new ViewUtils();
    }

    // The context argument matters only on the first call; later calls return the existing manager
    // whatever context they pass.
    public static AnalyticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized(AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager(context);
                }
            }
        }

        return instance;
    }


    public static void checkWorkerThread() {
        // Worker threads are recognised by type, so this passes only on threads created by
        // MeasurementThreadFactory.
        if (!(Thread.currentThread() instanceof MeasurementThread)) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public final zzax getAppInfo() {
        if (this.appInfo == null) {
            synchronized(this) {
                if (this.appInfo == null) {
                    zzax info = new zzax();
                    PackageManager manager = this.context.getPackageManager();
                    String appName = this.context.getPackageName();
                    info.zzi(appName);
                    info.zzj(manager.getInstallerPackageName(appName));
                    String appVersion = null;
                    // If the lookup fails, the package name stays as the name and the version
                    // stays null.
                    try {
                        PackageInfo packageInfo = manager.getPackageInfo(this.context.getPackageName(), 0);
                        if (packageInfo != null) {
                            CharSequence appNameSequence = manager.getApplicationLabel(packageInfo.applicationInfo);
                            // A null or empty label keeps the package name as the name.
                            if (!TextUtils.isEmpty(appNameSequence)) {
                                appName = appNameSequence.toString();
                            }
                            appVersion = packageInfo.versionName;
                        }
                    } catch (PackageManager.NameNotFoundException exception) {
                        Log.e("GAv4", "Error retrieving package info: appName set to " + appName);
                    }

                    info.zzk(appName);
                    info.zzl(appVersion);
                    // Assigned only after every field is filled, so the volatile read outside the
                    // lock never sees a partly built record.
                    this.appInfo = info;
                }
            }
        }

        return this.appInfo;
    }

    public final void submit(Runnable runnable) {
        Checks.checkNotNull(runnable);
        this.executor.submit(runnable);
    }

    static Thread.UncaughtExceptionHandler getExceptionHandler(AnalyticsManager manager) {
        // Read by MeasurementTask; returns null when no handler has been set.
        return manager.exceptionHandler;
    }

    public final void setExceptionHandler(Thread.UncaughtExceptionHandler handler) {
        this.exceptionHandler = handler;
    }
}
