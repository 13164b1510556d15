/*
 * Callback contract for reporting a changed integer position.
 */
package tariff.ui

interface PositionListener {
    fun onPositionChanged(position: Int)
}
