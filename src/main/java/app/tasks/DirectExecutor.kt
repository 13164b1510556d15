/*
 * Runs each task synchronously on the caller's thread; its exceptions propagate to the caller.
 */
package app.tasks

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
    override fun execute(r: Runnable) {
        r.run()
    }
}
