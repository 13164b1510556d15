/*
 * RxJava Supplier narrowed so that get throws no checked exceptions.
 */
package app.rx.queue;

import io.reactivex.rxjava3.functions.Supplier;

@FunctionalInterface
public interface ValueSupplier<T> extends Supplier<T> {
    @Override
    T get();
}
