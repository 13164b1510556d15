/*
 * Navigation screen for ProcessingDestinationAddressFragment that always passes the order id and
 * its list of client addresses.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ride.ClientAddress
import com.gartebex.ui.main.orderProcessing.destinationAddresses.ProcessingDestinationAddressFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ProcessingDestinationAddressesScreen(
    private val orderId: Long,
    private val addresses: List<ClientAddress>
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        val fragment = ProcessingDestinationAddressFragment()
        val bundle = Bundle()
        // The list is copied into an array for putParcelableArray, keeping the element order. An
        // empty list gives an empty array rather than a missing key.
        bundle.putParcelableArray("addresses", addresses.toTypedArray())
        bundle.putLong("orderId", orderId)
        fragment.arguments = bundle
        return fragment
    }
}
