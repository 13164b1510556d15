/*
 * Simple queue that also negotiates a fusion mode through requestFusion.
 */
package app.rx.queue;

public interface FusionQueue<T> extends SimpleQueue<T> {
    int requestFusion(int i);
}
