/*
 * FutureTask that reports a task's exception to the manager's handler or the log before recording
 * it on the future.
 */
package analytics;

import android.util.Log;

import java.util.concurrent.FutureTask;

final class MeasurementTask extends FutureTask {
    final MeasurementExecutor executor;

    MeasurementTask(MeasurementExecutor executor, Runnable runnable, Object result) {
        super(runnable, result);
        this.executor = executor;
    }

    @Override
    protected final void setException(Throwable throwable) {
        // With a handler set, the throwable goes to it along with the worker thread; otherwise it
        // is logged only if the GAv4 tag allows ERROR (level 6).
        Thread.UncaughtExceptionHandler handler = AnalyticsManager.getExceptionHandler(this.executor.manager);
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), throwable);
        } else if (Log.isLoggable("GAv4", 6)) {
            Log.e("GAv4", "MeasurementExecutor: job failed with ".concat(String.valueOf(throwable)));
        }

        // Still calls super so the future completes exceptionally and get() throws.
        super.setException(throwable);
    }
}
