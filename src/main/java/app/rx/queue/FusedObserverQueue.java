/*
 * Fusion-capable queue that is also a Reactive Streams Subscription.
 */
package app.rx.queue;

import org.reactivestreams.Subscription;

public interface FusedObserverQueue<T> extends FusionQueue<T>, Subscription {
}
