/*
 * Holds the latitude and longitude of a rectangle's left-top and right-bottom corners.
 */
package app.ride

data class VisibleRectangle(
    val leftTopLat: Double,
    val leftTopLong: Double,
    val rightBottomLat: Double,
    val rightBottomLon: Double
)
