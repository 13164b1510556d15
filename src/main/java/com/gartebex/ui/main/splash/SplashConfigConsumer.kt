package com.gartebex.ui.main.splash

import app.ride.PriceDraft

/**
 * Passes the received value to the presenter together with the restore flag.
 */
internal class SplashConfigConsumer(
    private val presenter: SplashPresenter,
    private val isRestored: Boolean
) : (PriceDraft) -> Unit {
    override fun invoke(p1: PriceDraft) =
        presenter.navigateByBonusType(isRestored, p1)
}
