/*
 * Supplies an RxJava Observable of the given element type.
 */
package app.rx.queue;

import io.reactivex.rxjava3.core.Observable;

public interface ObservableProvider<T> {
    Observable<T> getObservable();
}
