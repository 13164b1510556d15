/*
 * Fusion-capable queue that can also be disposed like an RxJava resource.
 */
package app.rx.queue;

import io.reactivex.rxjava3.disposables.Disposable;

public interface FusedQueue<T> extends FusionQueue<T>, Disposable {
}
