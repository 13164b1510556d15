/*
 * Time-picker callback: stores the chosen hours and minutes through the presenter, then closes the
 * fragment's time dialog.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

internal class TimePickedAction(private val fragment: HitchhikingEditTicketFragment) : (Int, Int) -> Unit {
    override fun invoke(hours: Int, minutes: Int) {
        fragment.presenter.setTime(hours, minutes)
        fragment.timeDialog.dismiss()
    }
}
