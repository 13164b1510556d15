/*
 * Shows a list of countries in a RecyclerView, one inflated row per entry, and passes a tapped
 * country back through the supplied callback. The adapter creates CountryViewHolder rows, and bind
 * fills each one with the country's name, phone prefix and flag.
 */
package app.ui.countrypicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.map2.FlagResources
import app.ride.Country
import app.ui.events.setOnClick
import java.util.Locale
import kotlinx.android.synthetic.main.item_login_country_row.view.*
import md.taxiclub.client.R

class CountryAdapter(private val countryList: List<Country>, private val clickListener: (Country) -> Unit) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun getItemCount(): Int {
		return countryList.size
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view =
			LayoutInflater.from(parent.context).inflate(R.layout.item_login_country_row, parent, false)
		return CountryViewHolder(view)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as CountryViewHolder).bind(countryList[position], clickListener)
	}

	class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		fun bind(country: Country, clickListener: (Country) -> Unit) {
			// An empty phone code shows no prefix; otherwise the code gets a plus sign, so "44"
			// becomes "+44".
			val phoneMask = if (country.phoneCode != "") "+" + country.phoneCode else ""
			with(itemView) {
				rowPickerCountryName.text = country.name
				rowPickerCountryPhonePrefix.text = phoneMask
				// Locale.ROOT keeps the lowercase ISO key the same on every device locale; when
				// findFlag returns null the global icon is shown instead.
				FlagResources.findFlag(country.isoCode.lowercase(Locale.ROOT))?.let {
					rowPickerCountryFlag.setImageResource(it)
				} ?: rowPickerCountryFlag.setImageResource(R.drawable.ic_global)
				rowPickerCountry.setOnClick {
					clickListener(country)
				}
			}
		}
	}
}
