/*
 * Shows the ride rating screen and relays input to RatingPresenter. Arguments give the presenter
 * its order id and navigation type, the back arrow calls exit and the ready button calls
 * submitRating. The presenter fills the rating bar and the suggestion list through RatingView, and
 * toggles go back through updateSuggestion. The last list item opens a comment dialog whose text
 * is written into that item and passed to setComment.
 */
package com.gartebex.ui.main.rating

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import b8.RatingAdapter
import b8.RatingBarListener
import b8.RatingCommentDialog
import b8.RatingView
import app.ui.events.animateScrollViewIn
import app.ui.events.fadeOutIn
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import app.ride.Suggestion
import com.gartebex.ui.common.base.BaseFragment

class RatingFragment : BaseFragment(), RatingView {


    @InjectPresenter
    lateinit var presenter: RatingPresenter

    override fun getLayoutId(): Int = R.layout.fragment_rating

    companion object {
        const val DEFAULT_RATING = 0
    }

    private var comment: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an arguments bundle setOrder is never called, so the presenter keeps a null
        // order id and submitRating sends nothing.
        arguments?.let {
            val orderId = it.getLong("orderId")
            val navigationType: String = arguments?.getString("navigationType") ?: "regularNavigation"

            presenter.setOrder(orderId,navigationType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbar, R.drawable.ic_arrow_back) { presenter.exit() }

        requireView().findViewById<TextView>(R.id.ratingReadyTextView).setOnClickListener {
            this.presenter.submitRating()
        }

        val scrollView = requireView().findViewById<NestedScrollView>(R.id.ratingNestedScrollView)
        scrollView.animateScrollViewIn()

    }


    /**
     * The value is set before the listener is attached, so this initial assignment is not reported
     * to RatingBarListener.
     */
    override fun setRating3(rating: Int) {
        requireView().findViewById<AppCompatRatingBar>(R.id.ratingBar).rating =
            rating.toFloat()
        requireView().findViewById<AppCompatRatingBar>(R.id.ratingBar)
            .setOnRatingBarChangeListener(RatingBarListener(this))
    }

    override fun showSuggestions(question: String, suggestions: List<Suggestion>) {
        val adapter = RatingAdapter(suggestions,
            { suggestion -> presenter.updateSuggestion(suggestion) },
            { showCommentDialog() })

        view?.findViewById<TextView>(R.id.ratingSuggestionsLabelTextView)
            ?.fadeOutIn {
                view?.findViewById<TextView>(R.id.ratingSuggestionsLabelTextView)?.text = question

            }
        view?.findViewById<RecyclerView>(R.id.ratingSuggestionsRecyclerView)?.fadeOutIn {
            view?.findViewById<RecyclerView>(R.id.ratingSuggestionsRecyclerView)?.adapter = adapter

        }


        // The listener is registered again with every new list; each dialog result is stored in
        // comment and then pushed into the list item and the presenter.
        commentDialog.setOnCommentListener {
            comment = it
            updateCommentSuggestion()
        }
    }

    private val commentDialog = RatingCommentDialog()

    private fun showCommentDialog() {
        // Guards against opening the dialog twice: show only schedules the fragment transaction,
        // so isAdded can still be false just after it, and isShowRequested covers that gap.
        if (!commentDialog.isAdded && !commentDialog.isVisible && !commentDialog.isShowRequested) {
            commentDialog.isShowRequested = true
            commentDialog.show(childFragmentManager, null)
        }
    }

    // The comment item is the last entry of the adapter's list
    private fun updateCommentSuggestion() {
        val adapter = requireView().findViewById<RecyclerView>(R.id.ratingSuggestionsRecyclerView)
            .adapter as RatingAdapter
        if (adapter.suggestions.isNotEmpty()) {
            // With four suggestions the comment item is at position 3; after it is redrawn, the
            // text is mirrored to the presenter so submitRating reads it. With an empty list
            // nothing is updated or sent.
            val position = adapter.suggestions.size - 1
            adapter.suggestions[position].title = comment
            adapter.notifyItemChanged(position)
            presenter.setComment(comment)
        }
    }


}
