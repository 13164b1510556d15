package mapmodel

import android.graphics.Bitmap
import app.ride.GeoPoint

/** A marker of the map module: picture, anchor, position and rotation. */
data class MarkerModel(
    val id: String,
    val img: Bitmap,
    val AnchorX: Float,
    val AnchorY: Float,
    val position: GeoPoint,
    val rotation: Double
) {
    fun id() = id
    fun color() = img
    fun anchorU() = AnchorX
    fun anchorV() = AnchorY
    fun position() = position
    fun rotation() = rotation
}
