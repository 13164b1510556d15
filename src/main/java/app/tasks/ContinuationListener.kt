package app.tasks

import b2.c_2
import b2.g_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class ContinuationListener<TResult: Any>(
    val continuation: CancellableContinuation<Any?>
) : c_2 {
    override fun onComplete(task: g_2) {
        val exception = task.o()
        if (exception == null) {
            if (task.r()) continuation.cancel(null)
            else continuation.resume(task.p())
        } else {
            continuation.resumeWithException(exception)
        }
    }
}
