/*
 * Supplies an RxJava Scheduler through a single getter.
 */
package app.rx.queue;

import io.reactivex.rxjava3.core.Scheduler;

public interface SchedulerProvider<T> {
    Scheduler getScheduler();
}
