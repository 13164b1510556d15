package app.rx.queue;

public interface FilteringObserver<T> extends io.reactivex.rxjava3.core.h_2<T> {
    boolean matches(T t);
}
