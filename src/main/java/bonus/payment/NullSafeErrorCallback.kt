/*
 * Wraps an optional error handler in a callable function that silently drops errors when the
 * handler is null.
 */
package bonus.payment

class NullSafeErrorCallback(private val callback: ((Throwable) -> Unit)?) : ((Throwable) -> Unit) {

    override fun invoke(error: Throwable) {
        callback?.invoke(error)
    }

}
