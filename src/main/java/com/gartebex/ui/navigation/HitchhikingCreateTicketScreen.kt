/*
 * Navigation screen that opens HitchhikingCreateTicketFragment and hands it the non-null saved
 * place as an argument.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ride.SavedPlace
import com.gartebex.ui.main.hitchhiking.createTicket.HitchhikingCreateTicketFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class HitchhikingCreateTicketScreen(private val hitchhikeFilterFieldForCreateTicket: SavedPlace): SupportAppScreen() {

    override fun getFragment(): Fragment {
        val fragment = HitchhikingCreateTicketFragment()
        val bundle = Bundle()
        // The fragment must read this exact key, which is spelled differently from the constructor
        // parameter name.
        bundle.putParcelable("dataForCreateTickets", hitchhikeFilterFieldForCreateTicket)
        fragment.arguments = bundle
        return fragment
    }

}
