package com.gartebex.ui.main.splash

/**
 * Passes the error to the presenter together with the restore flag.
 */
internal class SplashErrorConsumer(
    private val presenter: SplashPresenter,
    private val isRestored: Boolean
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) =
        presenter.handleNavigationError(isRestored, p1)
}
