/*
 * Calls setHidden(true) on the image, then sets its translationX to the given offset.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import android.widget.ImageView
import app.ui.events.setHidden

internal class ShowImageAtOffsetAction(private val view: ImageView, private val offset: Float) : () -> Unit {
    override fun invoke() {
        view.setHidden(true)
        view.translationX = offset
    }
}
