/*
 * Callback contract that receives the chosen tariff id plus a boolean flag supplied by the caller.
 */
package tariff.ui

interface SelectionListener {
    fun onSelected(tariffId: Long, fromUserAction: Boolean)
}
