// Stand-in for MPAndroidChart (not served): a point (MPPointF).
package chartutils

class ChartPoint(var x: Float = 0f, var y: Float = 0f)
