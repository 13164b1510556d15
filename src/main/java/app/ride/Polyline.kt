/*
 * Describes a styled line on a map: stroke color, stroke width and an ordered list of geo points.
 */
package app.ride

import androidx.annotation.ColorInt

data class Polyline(@ColorInt val strokeColor: Int, val strokeWidth : Float, val points: List<GeoPoint>)
