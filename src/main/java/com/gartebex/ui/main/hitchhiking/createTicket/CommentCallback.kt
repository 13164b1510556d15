/*
 * Forwards each entered comment string to the fragment's presenter via setComment.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

internal class CommentCallback(
    private val fragment: HitchhikingCreateTicketFragment
): (String) -> Unit {
    override fun invoke(comment: String) =
        fragment.requirePresenter().setComment(comment)
}
