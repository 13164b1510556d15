package com.gartebex.ui.main.splash

/**
 * Passes the error to the presenter.
 */
internal class SplashThrowableConsumer(
    private val presenter: SplashPresenter
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) =
        presenter.onFirebaseSetupError(p1)
}
