/*
 * Queue that is always empty and ignores requests, clear and cancel. It refuses offers by throwing
 * an exception.
 */
package app.rx.queue;

public abstract class EmptyQueue<T> implements FusedObserverQueue<T>, FusedQueue<T> {

  @Override
  public final boolean offer(T obj) {
    throw new UnsupportedOperationException("Should not be called!");
  }

  @Override
  public void cancel() {
  }

  @Override
  public final void clear() {
  }

  @Override
  public final boolean isEmpty() {
    return true;
  }

  @Override
  public final T poll() throws Throwable {
    return null;
  }

  @Override
  public final void request(long j) {
  }

  /**
   * Only the bit of value 2 survives the mask. A request of 3 gets 2, and a request of 1 gets 0.
   */
  @Override
  public final int requestFusion(int requestedFusionMode) {
    return requestedFusionMode & 2;
  }
}
