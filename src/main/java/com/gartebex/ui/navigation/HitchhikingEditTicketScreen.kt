/*
 * Navigation screen that opens HitchhikingEditTicketFragment with the trip order to edit.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ride.TripOrder
import com.gartebex.ui.main.hitchhiking.editTicket.HitchhikingEditTicketFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class HitchhikingEditTicketScreen(private val ticketModel: TripOrder): SupportAppScreen() {

    override fun getFragment(): Fragment {
        val fragment = HitchhikingEditTicketFragment()
        val bundle = Bundle()
        // The fragment must read this exact key; the order parameter is non-nullable, so the
        // stored value is never null.
        bundle.putParcelable("dataForEditTickets", ticketModel)
        fragment.arguments = bundle
        return fragment
    }

}
