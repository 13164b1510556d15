/*
 * Map marker value: an optional bitmap, an id, a GeoPoint position and an azimuth. Equality and
 * hash cover every field, including the two fixed anchors.
 */
package app.ride

import android.graphics.Bitmap

class Marker @JvmOverloads constructor(
        val bitmap: Bitmap?,

        val id: String,

        val position: GeoPoint,

        // направление относительно направления на север
        val azimuth: Double = 0.0
)
{
        /**
         * Both anchors are fixed at 0.5 and cannot be set through the constructor.
         */
        val anchorX: Float = 0.5f
        val anchorY: Float = 0.5f

    override fun toString(): String
    {
        return "Marker(bitmap=$bitmap, anchorX=$anchorX, anchorY=$anchorY, id=$id, position=$position, azimuth=$azimuth)"
    }

    override fun hashCode(): Int
    {
        // bitmap is nullable, and the Kotlin hashCode call on null gives 0, so markers without a
        // bitmap still hash.
        var result = bitmap.hashCode()
        result = 31 * result + anchorX.hashCode()
        result = 31 * result + anchorY.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + azimuth.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is Marker) return false
        if (bitmap != other.bitmap) return false
        if (anchorX compareTo other.anchorX != 0) return false
        if (anchorY compareTo other.anchorY != 0) return false
        if (id != other.id) return false
        if (position != other.position) return false
        if (azimuth compareTo other.azimuth != 0) return false
        return true
    }

}
