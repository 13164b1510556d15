package com.gartebex.ui.main.hitchhiking.editTicket

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ticketview.HitchhikingEditTicketViewState

class `HitchhikingEditTicketPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> {
        return HitchhikingEditTicketViewState()
    }
}
