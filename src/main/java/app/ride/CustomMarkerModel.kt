/*
 * Map marker model that pairs an optional GPS position with the flag drawable. It compares and
 * hashes by both fields, so markers at equal positions are equal.
 */
package app.ride

import md.taxiclub.client.R

class CustomMarkerModel(val gpsPosition: GeoPoint?) {
    val drawableId = R.drawable.ic_flag

    override fun toString(): String {
        return "CustomMarkerModel(gpsPosition=$gpsPosition, drawableId=$drawableId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomMarkerModel) return false

        if (gpsPosition != other.gpsPosition) return false
        if (drawableId != other.drawableId) return false

        return true
    }

    /**
     * A null gpsPosition hashes as 0 via Kotlin's nullable hashCode, giving just drawableId.
     */
    override fun hashCode(): Int = gpsPosition.hashCode() * 31 + drawableId
}
