/*
 * Lazy value that runs its initializer on the first read of value, caches the result and then
 * drops the initializer; reads are not synchronized.
 */
package app.runtime

import java.io.Serializable

class InitializingLazy<out T>(initialzer: (() -> T)?): Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initialzer
    private var _value: Any? = UninitializedMarker

    override val value: T
        get() {
            // The marker object, rather than null, means not yet computed, so an initializer that
            // returns null is still cached. A null initializer throws NullPointerException here on
            // the first read.
            if (_value === UninitializedMarker) {
                _value = initializer!!()
                // Releasing the lambda lets whatever it captured be collected.
                initializer = null
            }
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UninitializedMarker
    /**
     * Checks isInitialized first, so toString never runs the initializer.
     */
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
