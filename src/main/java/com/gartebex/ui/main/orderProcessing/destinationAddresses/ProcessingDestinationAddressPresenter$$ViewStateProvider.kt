/*
 * Supplies MessagesViewState as the view state through which the presenter's commands reach its
 * view.
 */
package com.gartebex.ui.main.orderProcessing.destinationAddresses

import destinationview.MessagesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProcessingDestinationAddressPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> = MessagesViewState()
}
