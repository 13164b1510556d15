/*
 * Gives Moxy a new TicketViewState object on every getViewState call, and the presenter's view
 * commands pass through that object.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ticket.view.TicketViewState

class `HitchhikingEditTicketPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> {
        return TicketViewState()
    }
}
