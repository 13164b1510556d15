/*
 * Hosts the order comment editor: it fills the presenter's orderData from the fragment arguments
 * in onCreate, then forwards text edits, close-icon taps, submit and back actions to
 * EditOrderCommentPresenter. The presenter calls back through the EditOrderCommentView methods to
 * set or clear the text, hide the keyboard and switch the close icon and text size.
 */
package com.gartebex.ui.main.orderOptions.editOrderComment

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.ride.CommentWithOrderId
import app.ui.events.addAfterTextChangedListener
import app.ui.events.hideKeyboard
import app.ui.events.isHidden
import app.ui.events.setOnClick
import app.ui.events.show
import com.gartebex.ui.common.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_edit_order_comment.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import views.EditOrderCommentView

class EditOrderCommentFragment : BaseFragment(), EditOrderCommentView {

    companion object {

        const val DEFAULT_VALUE = 0
    }

    @InjectPresenter
    lateinit var presenter: EditOrderCommentPresenter

    override fun getLayoutId(): Int = R.layout.fragment_edit_order_comment

    override fun clearComment() {
        fragmentEditOrderCommentEditText.text.clear()
    }

    override fun showComment(commentOrder: String) {
        fragmentEditOrderCommentEditText.setText(commentOrder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the "dataToChangeComment" argument is missing, orderData stays null, and the
        // presenter's back, submit and load steps that need an order id then do nothing.
        arguments?.getParcelable<CommentWithOrderId>("dataToChangeComment")?.let {
            presenter.orderData = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentEditOrderCommentEditCloseImageView.setOnClick {
            // The command goes through the presenter's Moxy viewState rather than calling
            // clearComment directly, so it passes through the view state like the presenter's own
            // commands.
            presenter.viewState.clearComment()
        }

        fragmentEditOrderCommentEditText.addAfterTextChangedListener {
            // Every text change is reported, so the presenter sees each keystroke as well as
            // clears and restored text.
            presenter.onCommentChanged(it)
        }


        fragmentEditOrderCommentSubmitCommentTextView.setOnClick {
            presenter.onSubmitComment()
        }

        // The toolbar's navigation action and the system back press both end in onBackRequested.
        setupToolbar(rangeOptionsToolbarContainerView as Toolbar) {
            presenter.onBackRequested()
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackRequested()
        // Returning true marks the back press as handled, so leaving this screen is left to the
        // presenter's router call.
        return true
    }

    override fun hideKeyboard() {
        fragmentEditOrderCommentEditText.hideKeyboard()
    }

    override fun showCloseIcon() {
        fragmentEditOrderCommentEditCloseImageView.isHidden = true
        fragmentEditOrderCommentEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
    }

    override fun hideCloseIcon() {
        fragmentEditOrderCommentEditCloseImageView.show()
        fragmentEditOrderCommentEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
    }
}
