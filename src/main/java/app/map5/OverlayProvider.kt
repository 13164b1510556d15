/*
 * Exposes a nullable overlay listener for routing overlay events.
 */
package app.map5

interface OverlayProvider {

    val listener: OverlayListener?
}
