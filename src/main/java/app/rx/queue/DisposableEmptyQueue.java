/*
 * Always-empty queue that records cancellation or disposal in a volatile flag.
 */
package app.rx.queue;

public final class DisposableEmptyQueue<T> extends EmptyQueue<T> {
  volatile boolean disposed;

  @Override
  public final void cancel() {
    disposed = true;
  }

  @Override
  public final void dispose() {
    disposed = true;
  }

  @Override // q9.Disposable
  public final boolean isDisposed() {
    return disposed;
  }
}
