/*
 * Creates MeasurementThreads named measurement-1, measurement-2 and so on.
 */
package analytics;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class MeasurementThreadFactory implements ThreadFactory {
    /**
     * Static and atomic, so numbers keep rising across every factory in the process and concurrent
     * creations get distinct names.
     */
    private static final AtomicInteger threadCount = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable runnable) {
        int count = threadCount.incrementAndGet();
        return new MeasurementThread(runnable, "measurement-" + count);
    }
}
