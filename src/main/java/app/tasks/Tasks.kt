package app.tasks

import b2.g_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun g_2.awaitTask(): Any? {
    if (s()) {
        val e = o()
        if (e != null) {
            throw e
        } else if (r()) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            return p()
        }
    }

    return suspendCancellableCoroutine { cont ->
        d(DirectExecutor, ContinuationListener<Any>(cont))
    }
}
