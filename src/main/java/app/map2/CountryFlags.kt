package app.map2

import md.taxiclub.client.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.ui.events.vectorToBitmap

// Picture resources for the icon names the service sends with its tariffs; the build ships one car picture.
object CountryFlags {
    fun getIconRes(icon: String?): Int = R.drawable.car_icon

    fun getFlagResource(icon: String?): Int = getIconRes(icon)

    /** The marker drawable [iconResId] drawn as a bitmap, tinted with [color] when one is given. */
    fun createMarkerBitmap(context: Context, @DrawableRes iconResId: Int, @ColorInt color: Int?): Bitmap {
        val bitmap = vectorToBitmap(context.resources, iconResId)
        if (color == null) return bitmap
        val tinted = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        android.graphics.Canvas(tinted).drawBitmap(bitmap, 0f, 0f, android.graphics.Paint().apply {
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        })
        return tinted
    }

    /** The row icon for an address's point type: typed points (pickup points) get the pickup icon. */
    fun flagRes(pointType: Int): Int = if (pointType != 0) R.drawable.ic_pickup_point else R.drawable.ic_flag
}
