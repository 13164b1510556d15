// Stand-in for MPAndroidChart (not served): the highlighted point.
package charthighlight

open class ChartHighlight(val x: Float, val y: Float)
