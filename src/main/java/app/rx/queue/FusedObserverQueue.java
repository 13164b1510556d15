package app.rx.queue;

import dd.Subscription;

public interface FusedObserverQueue<T> extends FusionQueue<T>, Subscription {
}
