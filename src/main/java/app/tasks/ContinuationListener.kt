/*
 * Resumes a suspended coroutine when a Task completes. It passes the exception if the task failed,
 * cancels if the task was cancelled, and otherwise passes the result.
 */
package app.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class ContinuationListener<TResult: Any>(
    val continuation: CancellableContinuation<Any?>
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        // The exception is checked first, so a failed task never reaches the cancel branch.
        if (exception == null) {
            if (task.isCanceled) continuation.cancel(null)
            else continuation.resume(task.result)
        } else {
            continuation.resumeWithException(exception)
        }
    }
}
