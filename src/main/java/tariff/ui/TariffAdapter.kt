/*
 * Shows the tariffs as a selectable RecyclerView list, drawing each row from a Tariff plus its
 * EstimationOrder (found by tariff id) for cost, submission time and a demand icon. setTariffs and
 * setEstimates replace their data and redraw every row. selectPosition marks the old and new rows
 * for rebinding, stores the new index and reports the chosen tariff id to the selection listener.
 * Each row styles itself as selected or not by comparing its position with selectedPosition while
 * binding.
 */
package tariff.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.map2.CountryFlags
import app.ride.EstimationOrder
import app.ride.Tariff
import app.ui.events.ClickRouter
import app.ui.events.setHidden
import app.ui.events.show2
import com.gartebex.ui.customView.tariffsRecycler.TariffPositionForwarder
import com.gartebex.ui.customView.tariffsRecycler.TariffSelectionHandler
import md.taxiclub.client.R

class TariffAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selectionListener: SelectionListener? = null
    private var positionListener: PositionListener? = null
    var selectedPosition: Int = 0
        private set

    fun selectPosition(position: Int, userAction: Boolean) {
        // Any position at or past the end is ignored, so the stored selection and the listener
        // stay unchanged.
        if (tariffs.size <= position) return
        if (tariffs.isEmpty()) {
            selectedPosition = position
            return
        }
        when {
            // Changing from 2 to 0 marks row 2 deselected and row 0 selected; reselecting the same
            // row re-notifies only that row. This class overrides only the two-argument
            // onBindViewHolder, so these payloads lead to a full bind.
            selectedPosition != position -> {
                notifyItemChanged(selectedPosition, SelectionInfo.DeselectedInfo)
                notifyItemChanged(position, SelectionInfo.SelectedInfo)

            }
            else -> notifyItemChanged(position, SelectionInfo.SelectedInfo)
        }
        // Stored after the notify calls, yet rows are rebound on a later layout pass, so bind
        // reads the new value.
        selectedPosition = position
        selectionListener?.onSelected(tariffs[position].id, userAction)
    }

    private val tariffs = arrayListOf<Tariff>()
    /**
     * Keyed by tariff id; a tariff with no entry gets blank cost and time text and a hidden demand
     * icon.
     */
    private val estimates = LinkedHashMap<Long, EstimationOrder>()

    override fun getItemCount(): Int = tariffs.count()

    /**
     * An out-of-range position falls back to the last tariff's id; with an empty list, last()
     * throws NoSuchElementException.
     */
    override fun getItemId(position: Int): Long = tariffs.getOrNull(position)?.id ?: tariffs.last().id

    fun getSelectedItemId(): Long = getItemId(selectedPosition)

    fun getPositionListener(): PositionListener? = this.positionListener

    /**
     * selectedPosition is not reset here, so it may point past the end of a shorter list.
     */
    fun setTariffs(tariffs: List<Tariff>) {
        this.tariffs.clear()
        this.tariffs.addAll(tariffs)
        notifyDataSetChanged()
    }

    fun findTariffById(tariffId: Long): Tariff? = tariffs.firstOrNull { it.id == tariffId }

    fun setPositionListener(listener: TariffPositionForwarder) {
        this.positionListener = listener
    }

    fun setSelectionListener(listener: TariffSelectionHandler) {
        this.selectionListener = listener
    }

    fun setEstimates(newEstimates: LinkedHashMap<Long, EstimationOrder>) {
        this.estimates.clear()
        this.estimates.putAll(newEstimates)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tariff, parent, false)
        return TariffViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tariffHolder = holder as TariffViewHolder
        // An out-of-range position returns early and leaves the recycled row's earlier content in
        // place.
        val tariff = tariffs.getOrNull(position) ?: return
        tariffHolder.bind(tariff, estimates[tariff.id])
    }

    inner class TariffViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private fun applyTextColor(@ColorRes res: Int) {
            val color = ContextCompat.getColor(itemView.context, res)
            itemView.findViewById<TextView>(R.id.tariffNameTextView).setTextColor(color)
            itemView.findViewById<TextView>(R.id.tariffCostTextView).setTextColor(color)
            itemView.findViewById<TextView>(R.id.tariffSubmissionTimeTextView).setTextColor(color)
        }

        /**
         * Applies the same highlight that bind derives from selectedPosition.
         */
        fun markSelected() {
            itemView.findViewById<AppCompatImageView>(R.id.tariffClickedImageView).alpha = 1f
            applyTextColor(R.color.colorTextDark)
        }

        fun markDeselected() {
            itemView.findViewById<AppCompatImageView>(R.id.tariffClickedImageView).alpha = 0f
            applyTextColor(R.color.fr_tariff_sec)
        }

        fun bind(tariff: Tariff, estimate: EstimationOrder?) {
            val adapter = this@TariffAdapter
            itemView.tag = tariff.id
            itemView.findViewById<ImageView>(R.id.carImageView).setImageResource(CountryFlags.getFlagResource(tariff.icon))
            itemView.findViewById<TextView>(R.id.tariffNameTextView).text = tariff.name
            // Holders are reused, so the cost is cleared first and is only set when
            // formatEstimation returns non-null.
            itemView.findViewById<TextView>(R.id.tariffCostTextView).text = ""
            estimate?.let {
                it.formatEstimation(tariff.currencySign ?: "", itemView.resources.getString(R.string.price_from))?.let { cost -> itemView.findViewById<TextView>(R.id.tariffCostTextView).text = cost }
            }
            // -1 stands for no time; with no estimate or a null time the text is empty, while 5
            // fills estimate_minutes with 5.
            val min = estimate?.submissionTime ?: -1L
            itemView.findViewById<TextView>(R.id.tariffSubmissionTimeTextView).text =
                if (min != -1L) itemView.context.getString(R.string.estimate_minutes, min) else ""
            // A null estimate, cost or modifier makes the comparison false, so the icon is hidden.
            if (estimate?.cost?.modifier?.isValid() == true) {
                itemView.findViewById<ImageView>(R.id.tariffHideDemandImageView).show2()
            } else {
                itemView.findViewById<ImageView>(R.id.tariffHideDemandImageView).setHidden(true)
            }
            itemView.setOnClickListener(ClickRouter(1, adapter, tariff))

            // A row counts as selected only when its adapterPosition equals selectedPosition.
            itemView.findViewById<AppCompatImageView>(R.id.tariffClickedImageView).alpha =
                if (this.adapterPosition == adapter.selectedPosition) 1f else 0f
            applyTextColor(if (this.adapterPosition == adapter.selectedPosition) R.color.colorTextDark else R.color.fr_tariff_sec)
        }
    }

    /**
     * Returns the adapter's own list typed as read-only, so a later setTariffs call changes what
     * callers see.
     */
    fun getTariffs(): List<Tariff> = tariffs
}
