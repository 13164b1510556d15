/*
 * Loads the loyalty program once, when the view first attaches. It shows the program's price as
 * the bonus balance and keeps the program for sharing invites. One API error code redirects to
 * bonus registration. Any other load error is logged, the presenter's subscriptions are disposed,
 * and the screen is replaced with the fail screen.
 */
package com.gartebex.ui.main.bonuses.typeBasic

import basicview.BonusesTypeBasicView
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.BonusesRegistrationScreen
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import app.ui.events.isNetworkError
import app.ui.events.toHiveApiException
import logging.ErrorLogger
import app.data.remote.LoyaltyApi
import app.ride.PriceDraft
import moxy.InjectViewState
import app.repository.BonusRepository
import ru.terrakok.cicerone.Router

@InjectViewState
class BonusesTypeBasicPresenter(
    repository: BonusRepository,

    private val router: Router
) : BasePresenter<BonusesTypeBasicView>() {

    private val api: LoyaltyApi = repository

    /**
     * This stays null until a load succeeds, or stays null if the API returns null. While it is
     * null, shareInvite does nothing.
     */
    private var loyaltyProgram: PriceDraft? = null

    fun goBack() {
        router.exit()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        subscribeSingle(
          api.getLoyaltyProgram(),
          {
              showLoyaltyProgram(it)
          },
          {
              handleLoadError(it)
          }
        )
    }

    private fun handleLoadError(e: Throwable) {
        val apiError = e.toHiveApiException()

        // Error code -60009 leads to the bonus registration screen instead of the fail screen
        if (apiError?.code == -60009) {
            router.replaceScreen(BonusesRegistrationScreen())
        } else {
            ErrorLogger.d(e)

            // Stops the presenter's other tracked subscriptions before leaving for the fail
            // screen.
            disposables.dispose()

            router.replaceScreen(FailScreen(
                    FailScreenData(
                        "bonusesTypeBasicFragment",
                        isNetworkError = e.isNetworkError(),
                    )
            ))
        }
    }

    private fun showLoyaltyProgram(priceDraft: PriceDraft?) {
        loyaltyProgram = priceDraft
        // A null draft or a null price leaves the balance views as they were, but the draft is
        // still stored.
        priceDraft?.price?.let { viewState.showBonusBalance(it) }
    }

    fun shareInvite()
    {
        // The program's name is what gets shared as the invite message. If there is no name, no
        // chooser opens.
        loyaltyProgram?.name?.let {
            viewState.shareText(it)
        }
    }
}
