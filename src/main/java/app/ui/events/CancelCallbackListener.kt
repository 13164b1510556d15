/*
 * Animator listener that runs its callback only when the animation is cancelled, ignoring start,
 * repeat and end events.
 */
package app.ui.events

import android.animation.Animator

class CancelCallbackListener(
    private val callback: () -> Unit): Animator.AnimatorListener
{
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) = callback()
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {}
}
