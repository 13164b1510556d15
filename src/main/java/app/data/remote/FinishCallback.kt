/*
 * Single-method callback that tells a caller some work has finished.
 */
package app.data.remote

interface FinishCallback {
    fun onFinished()
}
