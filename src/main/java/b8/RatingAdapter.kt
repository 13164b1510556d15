/*
 * Binds a list of Suggestion items to two row layouts chosen by each item's viewType: 2 gives a
 * comment row that forwards taps to onCommentClick, and any other value gives a checkable row.
 * Tapping a checkable row flips the item's isSelected in the shared list, redraws that row and
 * then reports the item to onSuggestionClick.
 */
package b8

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ride.Suggestion
import md.taxiclub.client.R

/**
 * The suggestions of the rating screen: each one toggles when tapped; the last item (viewType 2) is the comment,
 * which opens the comment dialog.
 */
class RatingAdapter(
    val suggestions: List<Suggestion>,
    private val onSuggestionClick: (Suggestion) -> Unit,
    private val onCommentClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int) = suggestions[position].viewType

    override fun getItemCount() = suggestions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 2) R.layout.item_rating_comment else R.layout.item_rating_suggestion
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val suggestion = suggestions[position]
        val view: View = holder.itemView
        if (suggestion.viewType == 2) {
            view.findViewById<TextView>(R.id.itemRatingCommentTextView).text = suggestion.title
            view.setOnClickListener { onCommentClick() }
        } else {
            view.findViewById<CheckedTextView>(R.id.itemRatingSuggestionTextView).apply {
                text = suggestion.title
                isChecked = suggestion.isSelected
            }
            // The listener is set anew on every bind, so a recycled holder toggles the item it
            // currently shows; adapterPosition is read at tap time rather than using the bound
            // position, which could be stale after the list changes.
            view.setOnClickListener {
                suggestion.isSelected = !suggestion.isSelected
                notifyItemChanged(holder.adapterPosition)
                onSuggestionClick(suggestion)
            }
        }
    }
}
