/*
 * Supplies Moxy with the view state object that the replenishment selection presenter uses.
 */
package com.gartebex.ui.main.paymentMethods.replenishment.selection

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import v7.ReplenishmentSelectionViewState

open class `ReplenishmentSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Each call constructs a new instance, so no view state is cached or shared here.
        return ReplenishmentSelectionViewState()
    }
}
