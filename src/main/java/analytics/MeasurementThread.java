/*
 * Worker thread that drops to background priority (10) before running its task.
 */
package analytics;

final class MeasurementThread extends Thread {
    MeasurementThread(Runnable runnable, String name) {
        super(runnable, name);
    }

    @Override
    public final void run() {
        // Set inside run so it applies to the new thread, not to the thread that created it.
        android.os.Process.setThreadPriority(10);
        super.run();
    }
}
