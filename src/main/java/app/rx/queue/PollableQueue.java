/*
 * Simple queue whose poll is redeclared without throwing a checked Throwable.
 */
package app.rx.queue;

public interface PollableQueue<T> extends SimpleQueue<T> {
    @Override
    T poll();
}
