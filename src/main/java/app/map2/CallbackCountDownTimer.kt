/*
 * Wraps Android's CountDownTimer so it ticks once per second and hands each tick and the finish
 * event to supplied lambdas, running the required finish callback before the optional extra one.
 */
package app.map2

import android.os.CountDownTimer

class CallbackCountDownTimer(
    millisInFuture: Long,
    private val onTickCallback: ((Long) -> Unit)?,
    private val finishCallback: () -> Unit,
    private val extraFinishCallback: (() -> Unit)?
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        finishCallback.invoke()
        extraFinishCallback?.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        onTickCallback?.invoke(millisUntilFinished)
    }
}
