package app.threading

object ThreadLocalPool {
    init {
        // The thread locals are created but not kept.
        val builtinThreadLocals = arrayOfNulls<ThreadLocal<*>>(4)
        for (i in 0 until 4) {
            builtinThreadLocals[i] = ThreadLocal<Any?>()
        }
    }

    const val index = 0
}
