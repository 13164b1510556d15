/*
 * Runnable that updates a view later, with the work chosen by mode. Mode 0 gives a tariff list and
 * a count to a TariffDescriptionView. Any other mode replaces a long TextView text with a plural
 * address count. The view and the target are cast inside run, so each mode must come with matching
 * types.
 */
package app.order.map

import android.view.View
import android.widget.TextView

import com.gartebex.ui.customView.tariffDescription.TariffDescriptionView
import com.gartebex.ui.main.orderCreation.OrderCreationMapFragment

import md.taxiclub.client.R

class DelayedUiUpdate(
    val view: View,
    val target: Any,
    val count: Int,
    val mode: Int
) : Runnable {
    override fun run() {
        // Mode 0 fills the tariff description; any other mode shortens a long destination address
        when (mode) {
            0 -> (view as TariffDescriptionView).setTariffs(
                count,
                @Suppress("UNCHECKED_CAST") (target as List<app.ride.Tariff>)
            )

            else -> {
                val destinationAddressTextView = view as TextView
                val fr = target as OrderCreationMapFragment
                // lineCount is 0 until the TextView has a layout, so running before layout leaves
                // the text unchanged.
                if (destinationAddressTextView.lineCount > 3) {
                    // count is passed twice, once to pick the plural form and once as the format
                    // argument. For example, count 4 gives the form for 4 with 4 filled in.
                    destinationAddressTextView.setText(
                        fr.resources.getQuantityString(
                            R.plurals.plurals_address,
                            count,
                            count
                        )
                    )
                }
            }
        }
    }
}
