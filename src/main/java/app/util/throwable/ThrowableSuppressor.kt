/*
 * Adds one throwable to another as a suppressed exception by calling Throwable.addSuppressed
 * through reflection, and creates random generators typed as SuppressionTracker. The Method lookup
 * runs once, in the holder's static initializer, the first time addSuppressed needs it. If no
 * public addSuppressed taking exactly one Throwable is found, the stored Method is null and
 * addSuppressed does nothing. Each createTracker call wraps a new java.util.Random. Both methods
 * are open, so subclasses can replace either behaviour.
 */
package app.util.throwable

import kotlin.random.asKotlinRandom
import kotlin.random.Random as SuppressionTracker
import java.lang.reflect.Method

open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        AddSuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception);
    }

    open fun createTracker(): SuppressionTracker {
        return java.util.Random().asKotlinRandom()
    }

    private class AddSuppressedMethodHolder {
        companion object {
            val addSuppressedMethod: Method?

            init {
                var method: Method? = null
                val methods = Throwable::class.java.methods
                val throwableMethods: Array<Method> = methods
                val methodCount = methods.size

                for (index in 0 until methodCount) {
                    val m: Method = throwableMethods[index]
                    if (m.name == "addSuppressed") {
                        val paramTypes = m.parameterTypes
                        // Only the single-parameter overload whose parameter type is exactly
                        // Throwable is accepted.
                        if ((if (paramTypes.size == 1) paramTypes[0] else null) == Throwable::class.java) {
                            method = m
                            break
                        }
                    }
                }

                addSuppressedMethod = method
                val remainingCount = methods.size

                // Scans for getSuppressed; the match is not stored.
                for (getterIndex in 0 until remainingCount) {
                    val m = methods[getterIndex]
                    if (m.name == "getSuppressed") {
                        break
                    }
                }
            }
        }
    }
}
