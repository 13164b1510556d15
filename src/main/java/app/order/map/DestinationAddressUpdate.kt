package app.order.map

import android.widget.TextView

import com.gartebex.ui.main.oneScreenOrderCreation.OneScreenOrderCreationFragment

import md.taxiclub.client.R

class DestinationAddressUpdate(
    val addressView: TextView,
    val fragment: OneScreenOrderCreationFragment,
    val addressCount: Int
) : Runnable {
    override fun run() {
        // Replace an address spanning more than three lines with a count summary
        if (addressView.lineCount > 3)
            addressView.text = fragment.resources.getQuantityString(
                R.plurals.plurals_address,
                addressCount,
                addressCount
            )
    }
}
