/*
 * Function1 callback that hands a picked comment to the fragment's presenter via setComment, then
 * dismisses hitchDescrListDialog.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

class CommentPickedHandler(
    val fragment: HitchhikingEditTicketFragment
) : Function1<String, Unit> {

    override fun invoke(comment: String) {
        fragment.presenter.setComment(comment)
        with(fragment) { hitchDescrListDialog.dismiss() }
    }

}
