// Stand-in for MPAndroidChart (not served): the marker, entry, highlight, point, listener and gradient pieces the app names.
package chartcomponents

import android.graphics.Canvas

interface ChartMarker {
    fun drawMarker(canvas: Canvas, posX: Float, posY: Float)
    fun refreshContent(entry: chartdata.ChartEntry, highlight: charthighlight.ChartHighlight)
}
