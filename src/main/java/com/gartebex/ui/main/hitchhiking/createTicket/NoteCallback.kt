/*
 * Stores the entered note through the presenter, then dismisses the fragment's message dialog.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

internal class NoteCallback(
    private val fragment: HitchhikingCreateTicketFragment
): (String) -> Unit {
    override fun invoke(note: String) {
        fragment.requirePresenter().setNote(note)
        fragment.messageDialog.dismiss()
    }
}
