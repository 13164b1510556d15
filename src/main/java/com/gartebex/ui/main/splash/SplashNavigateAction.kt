package com.gartebex.ui.main.splash

/**
 * Notifies the presenter about successful completion.
 */
internal class SplashNavigateAction(
    private val presenter: SplashPresenter
) : () -> Unit {
    override fun invoke() =
        presenter.onFirebaseSetupSuccess()
}
