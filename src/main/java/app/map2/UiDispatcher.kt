/*
 * Holds two unrelated helpers in one object. createTextBitmap draws white bold text centred on a
 * filled circle. runThrottled limits actions through the process-wide fields throttleEnabled and
 * lastClickTime, which every caller shares.
 */
package app.map2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import md.taxiclub.client.R

object UiDispatcher {

    fun createTextBitmap(context: Context?, size: Int, text: String): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Text size scales with the bitmap: for size 100, textSize is about 58.8 px.
        paint.textSize = size / 1.7f
        paint.color = Color.WHITE
        paint.isFakeBoldText = true
        paint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)

        // The advance width centres the text horizontally. The baseline is placed at center plus
        // half the glyph-bounds height, so the text sits roughly at the vertical middle.
        val x = paint.measureText(text)
        val y = bounds.height().toFloat()

        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Without a context, the circle falls back to black.
        bgPaint.color = if (context != null) {
            ContextCompat.getColor(context, R.color.colorGrey)
        } else {
            Color.BLACK
        }

        val canvas = Canvas(bitmap)
        val center = (size / 2).toFloat()
        // The circle's radius is half the size, so it touches all four edges; the corners keep the
        // new bitmap's transparent pixels.
        canvas.drawCircle(center, center, center, bgPaint)
        canvas.drawText(text, center - x / 2f, center + y / 2f, paint)

        return bitmap
    }

    private var throttleEnabled = true
    private var lastClickTime = 0L

    fun enableThrottle() {
        throttleEnabled = true
    }

    /**
     * While disabled, runThrottled drops every action instead of running it unthrottled.
     */
    fun disableThrottle() {
        throttleEnabled = false
    }

    // Runs the action only while enabled and at most once per 200 ms (also when the clock went back)
    fun runThrottled(action: () -> Unit) {
        val passedTime = System.currentTimeMillis() - lastClickTime

        // Example: after a run at 1000 ms, a call at 1150 ms (150 passed) is dropped and one at
        // 1201 ms (201 passed) runs.
        if (throttleEnabled && (passedTime > 200 || passedTime < 0)) {
            lastClickTime = System.currentTimeMillis()
            action()
        }
    }

}
