// Stand-in for MPAndroidChart (not served): the highlight under the shrunk build's short name.
package m

class c_2(x: Float, y: Float) : charthighlight.ChartHighlight(x, y)
