/*
 * Shows a fixed list of languages as RecyclerView rows, each with its name and a selection
 * indicator, and passes the tapped row's language code to the click lambda.
 */
package app.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ride.Language
import app.ui.events.setOnClick

import kotlinx.android.synthetic.main.item_languages_row.view.*

import md.taxiclub.client.R

class LanguageAdapter(
	private val languageList: List<Language>,
	private val clickListener: (String) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {
	
	override fun getItemCount(): Int {
		return languageList.count()
	}


	override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
		val item = languageList[position]

		with(holder.itemView) {
			// The listener is set again on every bind, so a recycled row reports the item now
			// bound to it rather than an earlier one.
			rowLanguageLinearLayout.setOnClick {
				clickListener(item.code)
			}
			rowLanguageSelectImageView.isSelected = item.isSelected
			rowLanguageTextView.text = item.name
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.item_languages_row, parent, false)
		return LanguageViewHolder(view)
	}

	class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
