package app.rx.queue;

import y9.Scheduler;

public interface SchedulerProvider<T> {
    Scheduler getScheduler();
}
