/*
 * Click handler for the create-ticket fragment. State 0 submits the order, and any other state
 * restarts the destination search from an empty query; the presenter is fetched anew on each
 * click.
 */
package app.ui.listeners3

import android.view.View
import com.gartebex.ui.main.hitchhiking.createTicket.HitchhikingCreateTicketFragment
import com.gartebex.ui.main.hitchhiking.createTicket.HitchhikingCreateTicketPresenter

class TicketClickListener(
        val fragment: HitchhikingCreateTicketFragment,
        val state: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (state) {

            0 -> fragment.requirePresenter().submitOrder()

            else -> fragment.requirePresenter().onQueryChanged("")
        }
    }
}

// Clearing the search query: the destination suggestions are searched again from empty
private fun HitchhikingCreateTicketPresenter.onQueryChanged(query: String) = searchDestination(query)
