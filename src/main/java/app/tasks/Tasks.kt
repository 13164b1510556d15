/*
 * Suspends until a Task finishes and returns its result, or throws its exception or a
 * CancellationException.
 */
package app.tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Task<Any?>.awaitTask(): Any? {
    // A task that is already complete is answered at once, without suspending or adding a
    // listener.
    if (isComplete) {
        val e = exception
        if (e != null) {
            throw e
        } else if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            return result
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor, ContinuationListener<Any>(cont))
    }
}
