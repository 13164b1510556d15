/*
 * Supplies Moxy with HitchhikingCreateTicketPresenter's view state: each getViewState call returns
 * a new TicketFormViewState.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.ui.listeners3.TicketFormViewState

class `HitchhikingCreateTicketPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TicketFormViewState()
}
