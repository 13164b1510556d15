/*
 * Animator listener that links two animations: when the observed one ends, it runs the callback
 * first and then starts the next animator.
 */
package app.ui.events

import android.animation.Animator
import android.animation.ValueAnimator

class ChainAnimatorListener(
    private val callback: () -> Unit,
    private val nextAnimator: ValueAnimator) : Animator.AnimatorListener
{
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        callback()
        nextAnimator.start()
    }
}
