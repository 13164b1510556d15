/*
 * Minimal queue contract in which poll may throw any Throwable to its caller.
 */
package app.rx.queue;

public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T t);

    T poll() throws Throwable;
}
