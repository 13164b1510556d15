/*
 * Sends a referral code to the loyalty API and navigates based on the outcome. On success it
 * replaces the current screen with the VIP bonus screen. On failure it logs the error and replaces
 * the screen with a fail screen tagged with this screen's name, which records whether the error
 * was a network error. The repository is used only as a LoyaltyApi.
 */
package com.gartebex.ui.main.bonuses.registration

import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.BonusesTypeVipScreen
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import app.ui.events.exitWithAction
import app.ui.events.isNetworkError
import logging.ErrorLogger
import app.data.remote.LoyaltyApi
import moxy.InjectViewState
import registrationview.BonusesRegistrationView
import app.repository.BonusRepository
import ru.terrakok.cicerone.Router

@InjectViewState
class BonusesRegistrationPresenter(
    repository: BonusRepository,

    private val router: Router
) : BasePresenter<BonusesRegistrationView>() {

    private val api: LoyaltyApi = repository

    fun requestHideKeyboard() {
        // Leaves the screen and passes the keyboard hiding as the exit action.
        router.exitWithAction {
            viewState.hideKeyboard()
        }
    }

    fun registerReferral(referralCode: String) {
        subscribeCompletable(
                api.applyPromoCode(referralCode),
                {
                    openVipScreen()
                },
                { reportError(it) }
            )
    }

    private fun openVipScreen() {
        router.replaceScreen(BonusesTypeVipScreen())
    }

    private fun reportError(e: Throwable) {
        ErrorLogger.d(e)

        router.replaceScreen(FailScreen(
            FailScreenData(
                "bonusesRegistrationFragment",
                isNetworkError = e.isNetworkError(),
            )
        ))
    }
}
