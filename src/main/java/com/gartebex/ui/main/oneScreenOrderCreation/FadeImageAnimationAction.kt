/*
 * Fades an image in and back out within a 2000 ms window. The 750 ms fade in starts at offset, and
 * the fade out starts at 750 + offset.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView

internal class FadeImageAnimationAction(val image: ImageView, val offset: Long) : () -> Unit {

    override fun invoke() {

        val showAnimation = ObjectAnimator.ofFloat(image, View.ALPHA, 1f)
        showAnimation.startDelay = offset
        showAnimation.duration = FADE_IN_DURATION
        showAnimation.start()

        val hideAnimation = ObjectAnimator.ofFloat(image, View.ALPHA, 0f)
        hideAnimation.startDelay = FADE_IN_DURATION + offset
        // With offset 250, the fade out starts at 1000 ms and lasts 1250 - 250 = 1000 ms. For any
        // offset it ends at 2000 ms.
        hideAnimation.duration = FADE_OUT_START_DELAY - offset
        hideAnimation.start()
    }

    companion object {
        private const val FADE_IN_DURATION = 750L
        private const val TOTAL_INTERVAL = 2000L

        private const val FADE_OUT_START_DELAY = TOTAL_INTERVAL - FADE_IN_DURATION
    }
}
