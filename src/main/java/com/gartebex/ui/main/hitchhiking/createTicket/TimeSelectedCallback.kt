/*
 * Sends the picked hour and minute to the presenter, then dismisses the fragment's time picker.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

internal class TimeSelectedCallback(
    private val fragment: HitchhikingCreateTicketFragment
): (Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int) {
        fragment.requirePresenter().setTime(hour, minute)
        fragment.timePicker.dismiss()
    }
}
