/*
 * Forwards a time picked as hour and minute to the fragment's presenter through selectTime.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

internal class TimeSelectedHandler(
    private val fragment: HitchhikingFilterFragment
) : (Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int) {
        fragment.presenter.selectTime(hour, minute)
    }
}
