/*
 * Names the two location backends, each carrying its identifier as a string.
 */
package app.location2

enum class LocationProvider(val value: String) {
    GOOGLE("GOOGLE"),
    GPS("GPS")
}
