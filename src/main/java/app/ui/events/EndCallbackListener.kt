/*
 * Animator listener that runs its callback only when the animation ends; start, repeat and cancel
 * are ignored.
 */
package app.ui.events

import android.animation.Animator

class EndCallbackListener(
    private val callback: () -> Unit): Animator.AnimatorListener
{
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) = callback()
}
