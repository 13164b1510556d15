/*
 * Single-worker thread pool whose threads come from MeasurementThreadFactory and whose tasks are
 * wrapped in MeasurementTask for failure reporting.
 */
package analytics;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class MeasurementExecutor extends ThreadPoolExecutor {
    final AnalyticsManager manager;

    public MeasurementExecutor(AnalyticsManager manager) {
        // Core and maximum size 1 with an unbounded queue run tasks one at a time in submission
        // order; with core timeout allowed, the idle worker exits after one minute.
        super(1, 1, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue());
        this.manager = manager;
        this.setThreadFactory(new MeasurementThreadFactory());
        this.allowCoreThreadTimeOut(true);
    }

    @Override
    protected final RunnableFuture newTaskFor(Runnable runnable, Object result) {
        return new MeasurementTask(this, runnable, result);
    }
}
