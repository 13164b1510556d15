/*
 * Flowable subscriber that also exposes a per-item matching predicate.
 */
package app.rx.queue;

public interface FilteringObserver<T> extends io.reactivex.rxjava3.core.FlowableSubscriber<T> {
    boolean matches(T t);
}
