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
import xc.f_2
import zc.g_2

class LocationOverlay constructor(context: Context, marker: LocationMarker) : g_2() {

    private val icon: Bitmap? = ContextCompat.getDrawable(context, marker.markerIcon)?.drawableToBitmap()
    private val strokePaint = Paint()
    private val bitmapPaint = Paint()
    private var screenPoint = Point()
    private val strokeColor: Int
    private val fillColor: Int
    var location: f_2? = null
    var zoom = 0

    init {
        strokeColor = ContextCompat.getColor(context, marker.strokeColor)
        fillColor = ContextCompat.getColor(context, marker.fillColor)
        strokePaint.strokeWidth = marker.scale
        strokePaint.color = strokeColor
        strokePaint.isAntiAlias = true
    }

    override fun a(canvas: Canvas, osmv: MapView) {
        location?.also { current ->
            osmv.y().also { projection ->
                screenPoint = projection.G(current, screenPoint)
                if (zoom > 10) {
                    val radius = projection.z(zoom)
                    if (radius > 8) {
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
