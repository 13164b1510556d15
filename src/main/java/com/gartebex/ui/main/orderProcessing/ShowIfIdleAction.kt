/*
 * Shows the fix price scene and notifies the presenter only while the presenter reports it is not
 * busy.
 */
package com.gartebex.ui.main.orderProcessing

import app.map.view2.MapView2

internal class ShowIfIdleAction(private val presenter: OrderProcessingPresenter) : Function0<Unit> {
    override fun invoke() {
        if (!OrderProcessingPresenter.isBusy(presenter)) {
            (presenter.viewState as MapView2).showFixPriceDialogScene()
            OrderProcessingPresenter.onFixPriceDialogShown(presenter)
        }
    }
}
