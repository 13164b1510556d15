/*
 * Cicerone screen for editing an order comment. The comment and its order id travel together as
 * one CommentWithOrderId parcelable under "dataToChangeComment".
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ride.CommentWithOrderId
import com.gartebex.ui.main.orderOptions.editOrderComment.EditOrderCommentFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class EditOrderCommentScreen(private val commentWithOrderId: CommentWithOrderId? = null) :
    SupportAppScreen() {
    override fun getFragment(): Fragment =
        EditOrderCommentFragment().apply {
            // With no data, the fragment is created without an arguments Bundle, so its arguments
            // stay null.
            if (commentWithOrderId != null) {
                arguments = Bundle().apply {
                    putParcelable(
                        "dataToChangeComment",
                        commentWithOrderId
                    )
                }
            }
        }
}
