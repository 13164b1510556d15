package com.gartebex.ui.main.splash

/**
 * Passes the loaded list to the presenter.
 */
internal class SplashLoadedConsumer(
    private val presenter: SplashPresenter
) : (List<*>) -> Unit {
    override fun invoke(p1: List<*>) =
        presenter.handleOrdersLoaded(p1.filterIsInstance<app.ride.ShortOrderInfo>())
}
