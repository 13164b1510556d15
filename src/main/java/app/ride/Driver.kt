/*
 * Driver snapshot with id, optional location and mutable heading. Equality and hashing use all
 * three fields.
 */
package app.ride

class Driver(
    val id: Long,
    val location: GeoPoint?,
    var rotate: Double
) {

    override fun toString(): String {
        return "Driver(id=$id, location=$location, rotate=$rotate)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Driver) return false

        if (id != other.id) return false
        if (location != other.location) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (rotate.compareTo(other.rotate) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + location.hashCode()
        // rotate is mutable, so this hash changes whenever rotate is reassigned.
        result = 31 * result + rotate.hashCode()
        return result
    }
}
