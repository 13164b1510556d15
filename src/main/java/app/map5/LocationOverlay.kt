/*
 * Draws a location marker on an osmdroid map from the location and zoom that callers set. Each
 * draw projects the point to pixels, adds a filled and outlined circle above zoom 10, then centres
 * the icon on it; a null location draws nothing.
 */
package app.map5

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import androidx.core.content.ContextCompat
import app.ride.LocationMarker
import app.ui.events.drawableToBitmap
import org.osmdroid.views.MapView
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Overlay

class LocationOverlay constructor(context: Context, marker: LocationMarker) : Overlay() {

    /**
     * Null when the drawable cannot be loaded; then only the circle is drawn.
     */
    private val icon: Bitmap? = ContextCompat.getDrawable(context, marker.markerIcon)?.let { drawableToBitmap(it) }
    private val strokePaint = Paint()
    private val bitmapPaint = Paint()
    private var screenPoint = Point()
    private val strokeColor: Int
    private val fillColor: Int
    var location: GeoPoint? = null
    var zoom = 0

    init {
        strokeColor = ContextCompat.getColor(context, marker.strokeColor)
        fillColor = ContextCompat.getColor(context, marker.fillColor)
        strokePaint.strokeWidth = marker.scale
        strokePaint.color = strokeColor
        strokePaint.isAntiAlias = true
    }

    override fun draw(canvas: Canvas, osmv: MapView, shadow: Boolean) {
        location?.also { current ->
            osmv.projection.also { projection ->
                screenPoint = projection.toPixels(current, screenPoint)
                if (zoom > 10) {
                    // The zoom value is used as a radius in meters and converted to pixels;
                    // circles of 8 pixels or less are skipped.
                    val radius = projection.metersToPixels(zoom.toFloat())
                    if (radius > 8) {
                        // One Paint serves both passes, so after filling it is reset to the stroke
                        // settings from init.
                        strokePaint.isAntiAlias = false
                        strokePaint.color = fillColor
                        strokePaint.style = Paint.Style.FILL
                        canvas.drawCircle(screenPoint.x.toFloat(), screenPoint.y.toFloat(), radius, strokePaint)
                        strokePaint.isAntiAlias = true
                        strokePaint.color = strokeColor
                        strokePaint.style = Paint.Style.STROKE
                        canvas.drawCircle(screenPoint.x.toFloat(), screenPoint.y.toFloat(), radius, strokePaint)
                    }
                }
                // Offset by half the bitmap size to centre it; a 40x40 icon at (100,200) is drawn
                // from (80,180).
                icon?.also { marker ->
                    canvas.drawBitmap(marker,
                            (screenPoint.x - marker.width / 2).toFloat(),
                            (screenPoint.y - marker.height / 2).toFloat(),
                            bitmapPaint)
                }
            }
        }
    }
}
