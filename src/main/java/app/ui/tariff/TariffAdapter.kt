/*
 * Renders tariff cards in a RecyclerView and reports the chosen tariff's id and row position
 * through the constructor callback. setTariffs replaces the list and redraws it. setCostModifiers
 * only swaps the estimates, which are keyed by tariff id, so new estimates appear only on the next
 * bind. Binding combines each tariff with its estimate to show a price and an optional high-demand
 * note appended to the HTML description.
 */
package app.ui.tariff

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.map2.CountryFlags
import app.ride.EstimationOrder
import app.ride.ModifierType
import app.ride.Tariff
import app.ui.events.setOnClick
import kotlinx.android.synthetic.main.item_tariff_description.view.*
import md.taxiclub.client.R

class TariffAdapter(
	private val onChoiceButtonClick: (Long, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	private val tariffs: MutableList<Tariff> = ArrayList()
	/**
	 * A tariff with no entry here gets an empty price line and no high-demand note.
	 */
	private var costModifiers: Map<Long, EstimationOrder> = emptyMap()

	fun setCostModifiers(costModifiers: LinkedHashMap<Long, EstimationOrder>) {
		this.costModifiers = costModifiers
	}

	fun setTariffs(tariffs: List<Tariff>) {
		this.tariffs.clear()
		this.tariffs.addAll(tariffs)
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int {
		return tariffs.size
	}

	override fun getItemId(position: Int): Long {
		return tariffs[position].id
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.item_tariff_description, parent, false)
		return TariffViewHolder(view)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as TariffViewHolder).run {
			val tariff: Tariff = tariffs[position]
			val onChoiceButtonClick = onChoiceButtonClick
			// Looked up by tariff id, so a tariff without an estimate gets null here.
			val estimationOrder:EstimationOrder? = costModifiers[tariffs[position].id]
			val _tariffSignListener:String = tariff.currencySign ?: ""
			// Each card takes three quarters of the screen width
			val layoutParams = RecyclerView.LayoutParams(((itemView.context.resources.displayMetrics.widthPixels * 0.75f).toInt()), ViewGroup.LayoutParams.MATCH_PARENT)
			itemView.layoutParams = layoutParams
			with(itemView) {
				itemTariffDescriptionTariffNameTextView.text = tariff.name
				estimationOrder?.also {
					itemTariffDescriptionTariffMinCostTextView.text = it.formatEstimation(
						_tariffSignListener,
						resources.getString(R.string.price_from)
					) ?: ""
				} ?: run {
					itemTariffDescriptionTariffMinCostTextView.text = ""
				}
				tariff.icon?.let {
					val res = CountryFlags.getIconRes(it)
					itemTariffDescriptionTariffIconImageView.setImageResource(res)
				}
				itemTariffDescriptionChooseButton.setOnClick {
					// adapterPosition is read when the click happens, so it gives the row's
					// current position rather than the one at bind time.
					onChoiceButtonClick.invoke(tariff.id, adapterPosition)
				}

				val modifier = estimationOrder?.cost?.modifier
				val context: Context? = itemView.context

				// A note is built only for a non-null modifier that passes isValid; ADD formats
				// the amount with the currency sign, MULTIPLY only the factor.
				val highDemandMessage = if (modifier != null) {
					if (modifier.isValid()) {
						when (modifier.type) {
							ModifierType.ADD -> {
								context?.getString(R.string.high_demand_add, modifier.toString(), _tariffSignListener)
							}
							ModifierType.MULTIPLY -> {
								context?.getString(R.string.high_demand_multiply, modifier.toString())
							}
						}
					} else null
				} else null

				// A null or blank note leaves the description unchanged; otherwise the note is
				// appended after a newline, space, newline separator.
				val tariffDescription = if (highDemandMessage.isNullOrBlank()) {
					tariff.description
				} else {
					"${tariff.description}\n \n${highDemandMessage}"
				}
				// The text is parsed as HTML, and LinkMovementMethod makes its links respond to
				// taps.
				itemTariffDescriptionTariffDescriptionTextView.text = Html.fromHtml(tariffDescription)
				itemTariffDescriptionTariffDescriptionTextView.movementMethod =
					LinkMovementMethod.getInstance()

			}
		}
	}

	inner class TariffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
