package app.rx.queue;

import q9.Disposable;

public interface FusedQueue<T> extends FusionQueue<T>, Disposable {
}
