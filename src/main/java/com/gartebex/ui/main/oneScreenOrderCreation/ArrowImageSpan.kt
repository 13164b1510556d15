/*
 * Draws the arrow drawable inline in text, bottom-aligned. Canvas save and restore keep the
 * translation from shifting anything drawn after the span.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import md.taxiclub.client.R

class ArrowImageSpan internal constructor(context: Context)
    : ImageSpan(context, R.drawable.ic_next_arrow_client, ALIGN_BOTTOM) {

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {

        canvas.save()

        // Sit on the line bottom, raised by half of the font descent
        val transY: Int = (bottom - drawable.bounds.bottom) - paint.fontMetricsInt.descent / 2
        // With bottom 100, drawable bounds bottom 40 and descent 8, transY is 60 - 4 = 56.
        canvas.translate(x, transY.toFloat())

        drawable.draw(canvas)
        canvas.restore()
    }
}
