package app.rx.queue;

import io.reactivex.rxjava3.core.o_2;

public interface ObservableProvider<T> {
    o_2<T> getObservable();
}
