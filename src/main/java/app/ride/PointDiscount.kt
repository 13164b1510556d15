/*
 * Pairs a discount amount with an optional colour string.
 */
package app.ride

data class PointDiscount(val amount: Double, val color: String?)
