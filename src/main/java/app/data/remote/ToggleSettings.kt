/*
 * Boolean on/off setting, plus a getRequest call that returns a Completable.
 */
package app.data.remote

interface ToggleSettings {
    fun isEnabled(): Boolean
    fun setEnabled(enabled: Boolean)
    fun getRequest(): io.reactivex.rxjava3.core.Completable
}
