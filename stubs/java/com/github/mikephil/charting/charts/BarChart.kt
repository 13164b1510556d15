// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): its BarChart with the members
// BonusHistoryFragment calls, under the short names the shrunk build left. Draws the stacked bars of the days
// (income up, spending down) and, on a tap, reports the day to the listener and draws its marker.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import chartcomponents.ChartMarker
import kotlin.math.abs

class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var chartData: k.a_2? = null
    private var marker: ChartMarker? = null
    private var listener: p.c_2? = null
    private var highlighted: k.i_2? = null
    private val leftAxis = ChartAxis()
    private val rightAxis = ChartAxis()
    private val xAxis = ChartAxis()
    private val legend = ChartAxis()
    private val description = ChartAxis()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun E() = leftAxis
    fun F() = rightAxis
    fun r() = xAxis
    fun o() = legend
    fun l() = description

    // Display options of the library (bar shadows, grid, zoom, touch ...) that this stand-in does not draw
    fun Z(barWidth: Int, space: Int) {}
    fun W() {}
    fun B() {}
    fun z() {}
    fun V() {}
    fun Y() {}
    fun X() {}

    fun k() { chartData = null; highlighted = null; invalidate() }
    fun y(data: k.a_2) { chartData = data }
    fun i() = invalidate()
    fun A(marker: ChartMarker) { this.marker = marker }
    fun C(listener: p.c_2) { this.listener = listener }
    fun s() { highlighted = null; invalidate() }
    fun p() = MarkerRefresher()

    inner class MarkerRefresher {
        fun b(entry: k.i_2?, highlight: m.c_2?) {
            if (entry != null && highlight != null) marker?.refreshContent(entry, highlight)
        }
    }

    private fun xToPx(x: Float) = (x - xAxis.min) / (xAxis.max - xAxis.min).coerceAtLeast(1f) * width
    private fun yToPx(y: Float) = height - (y - leftAxis.min) / (leftAxis.max - leftAxis.min).let { if (it == 0f) 1f else it } * height

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val set = chartData?.sets?.firstOrNull() ?: return
        val half = width / (xAxis.max - xAxis.min).coerceAtLeast(1f) / 3
        for (entry in set.entries) {
            val px = xToPx(entry.x)
            entry.values.forEachIndexed { i, v ->
                paint.color = set.colors.getOrNull(i)?.startColor ?: 0xFF888888.toInt()
                canvas.drawRect(px - half, minOf(yToPx(v), yToPx(0f)), px + half, maxOf(yToPx(v), yToPx(0f)), paint)
            }
        }
        val entry = highlighted ?: return
        marker?.drawMarker(canvas, xToPx(entry.x), yToPx(entry.y))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return true
        val slot = width / (xAxis.max - xAxis.min).coerceAtLeast(1f)
        val entry = chartData?.sets?.firstOrNull()?.entries?.minByOrNull { abs(xToPx(it.x) - event.x) }
            ?.takeIf { abs(xToPx(it.x) - event.x) <= slot }
        highlighted = entry
        if (entry != null) listener?.g5(entry, m.c_2(entry.x, entry.y)) else listener?.c4()
        invalidate()
        performClick()
        return true
    }

    override fun performClick() = super.performClick()
}

// An axis, the legend or the description: range and whether it is drawn
class ChartAxis {
    var min = 0f
    var max = 0f
    @JvmField var z = 0f
    var enabled = true

    fun u(min: Float) { this.min = min }
    fun t(max: Float) { this.max = max }
    fun f() { enabled = false }
}
