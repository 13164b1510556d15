/*
 * Shows one row per ProlongationDuration and keeps one of them highlighted. Because views are
 * recycled, the selections list, with one flag per index, decides styling whenever a view is
 * bound, while previousView is the view currently drawn as selected so a new pick can clear it.
 * Every tap marks its index, restyles and reports the index through onDurationChanged. The
 * duration value goes to onDurationSelected only when the tapped frame was already in selected
 * state, so a first tap highlights a row and a second tap on it confirms. Snapping works only
 * after attachSnapHelper is given the RecyclerView.
 */
package app.ui.prolongation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.model.ProlongationDuration
import app.ui.events.setOnClick
import md.taxiclub.client.R

class ProlongationAdapter(private val onDurationSelected: (Int) -> Unit,
                          private val onDurationChanged: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val snapHelper = LinearSnapHelper()

    /**
     * Starts with one false flag per duration and the first one set, so index 0 counts as selected
     * before any tap; with no durations the list stays empty.
     */
    private val selections = ArrayList<Boolean>().also { items ->
        repeat(ProlongationDuration.values().size) {
            items.add(false)
        }
    }.apply {
        if (isNotEmpty()) this[0] = true
    }

    private var previousView: View? = null
    private var selectedView: View? = null

    /**
     * Limits the automatic pick of index 0 to its first binding, so scrolling back to the top
     * later keeps the user's choice.
     */
    private var initialized = false

    fun attachSnapHelper(recyclerView: RecyclerView) {
        snapHelper.attachToRecyclerView(recyclerView)
    }

    override fun getItemCount() = ProlongationDuration.values().size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProlongationViewHolder).bind(
            duration = ProlongationDuration.values()[position].type,
            position = position,
            onDurationSelected = onDurationSelected
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_prolongation_time, parent, false)
        return ProlongationViewHolder(view)
    }

    override fun getItemId(position: Int) = position.toLong()

    private fun selectView(itemView: View) {
        selectedView = itemView
        // Tapping the view already highlighted restyles nothing. Otherwise the new view is
        // highlighted and the old one cleared: tapping index 2 while 0 is shown selected lights 2,
        // dims 0 and stores 2's view as previousView.
        if (previousView != itemView) {
            selectedView?.let { showSelection(it, true) }
            previousView?.let { showSelection(it, false) }
            previousView = selectedView
        }
    }

    private fun showSelection(itemView: View, selected: Boolean) {
        itemView.findViewById<FrameLayout>(R.id.prolongationDurationView).isSelected = selected
        itemView.findViewById<FrameLayout>(R.id.prolongationDurationView).setBackgroundResource(
            if (selected) R.drawable.bg_f_prolongation_primary else R.drawable.bg_f_prolongation
        )
        val textColor = ContextCompat.getColor(itemView.context, if (selected) R.color.colorPrimary else R.color.colorTextDark)
        itemView.findViewById<TextView>(R.id.prolongationDurationLabelTextView).setTextColor(textColor)
        itemView.findViewById<TextView>(R.id.prolongationDurationTextView).setTextColor(textColor)
    }

    private fun markSelected(position: Int) {
        // Leaves exactly one true flag; an index outside the list throws.
        selections.fill(false)
        selections[position] = true
    }

    inner class ProlongationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(duration: Int, position: Int, onDurationSelected: (Int) -> Unit) {
            itemView.findViewById<TextView>(R.id.prolongationDurationTextView).text = with(itemView.context) {
                "$duration ${getString(R.string.minutes_reduced)}"
            }
            // The first item is selected once, on its first binding
            if (position == 0 && !initialized) {
                onItemSelected(
                    position = duration,
                    itemView = itemView,
                    index = position
                )
                initialized = true
            }
            // Recycled views take the styling of the position they now show
            val selected = selections[position]
            // A recycled view that was previousView but now shows an unselected index is dropped
            // from it; otherwise selectView would take a tap on it as a repeat and not highlight
            // it.
            if (selected) previousView = itemView else if (previousView == itemView) previousView = null
            showSelection(itemView, selected)
            itemView.findViewById<FrameLayout>(R.id.prolongationDurationView).setOnClick {
                onItemSelected(
                    position = duration,
                    itemView = itemView,
                    index = position
                )
            }
        }

        private fun onItemSelected(position: Int, itemView: View, index: Int) {
            markSelected(index)
            // The frame's state is read before selectView restyles it, which is why the second
            // tap, not the first, reports the duration.
            if (this.itemView.findViewById<FrameLayout>(R.id.prolongationDurationView).isSelected) {
                onDurationSelected.invoke(position)
            }
            selectView(itemView)
            onDurationChanged.invoke(index)
        }
    }
}
