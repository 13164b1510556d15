/*
 * Loads the loyalty program whenever a view attaches, fills the view from the fields that are
 * present and caches the program for sharing and the QR screen. An error whose API code equals
 * CODE_NO_LOYALTY_PROGRAM_ERROR replaces the screen with registration; any other error is logged
 * and replaced with the fail screen. The remaining methods forward navigation to the Cicerone
 * router.
 */
package com.gartebex.ui.main.bonuses.typeVip

import android.webkit.URLUtil
import bonusview.BonusesTypeVipView
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.BonusHistoryScreen
import com.gartebex.ui.navigation.BonusInfoScreen
import com.gartebex.ui.navigation.BonusesRegistrationScreen
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.QrCodeGenerateScreen
import app.repository.BonusRepository
import app.ui.events.isNetworkError
import app.ui.events.toHiveApiException
import logging.ErrorLogger
import model.LoyaltyProgram
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import model.referralMessage

@InjectViewState
class BonusesTypeVipPresenter(loyaltyInteractor: BonusRepository, private val router: Router) : BasePresenter<BonusesTypeVipView>() {
    private val loyaltyInteractor: BonusRepository = loyaltyInteractor
    private var loyaltyProgram: LoyaltyProgram? = null

    companion object {
        private const val CODE_NO_LOYALTY_PROGRAM_ERROR = -60009
    }

    override fun attachView(view: BonusesTypeVipView) {
        super.attachView(view)
        // Each attachView call starts a new load, so attaching the view again fetches the program
        // again.
        subscribe(loyaltyInteractor.getLoyaltyProgram(), { onLoyaltyProgramLoaded(it) }, { onLoadError(it) })
    }

    private fun onLoyaltyProgramLoaded(loyaltyProgram: LoyaltyProgram) {
        // A null field skips its view update and leaves the earlier text in place.
        loyaltyProgram.code?.let { viewState.showReferralCode(it) }
        loyaltyProgram.count?.let { viewState.showFriendsCount(it.toInt()) }
        loyaltyProgram.price?.let { viewState.showBonusBalance(it) }
        // The program is cached only on success; until then, shareReferralCode does nothing and
        // openQrCode passes an empty string.
        this.loyaltyProgram = loyaltyProgram
    }

    private fun onLoadError(throwable: Throwable) {
        // A null result or null code falls into the else branch like any other error.
        when (throwable.toHiveApiException()?.code) {
            // replaceScreen swaps out the current screen instead of pushing a new one, so going
            // back does not return to this one.
            CODE_NO_LOYALTY_PROGRAM_ERROR -> router.replaceScreen(BonusesRegistrationScreen())
            else -> {
                ErrorLogger.log(throwable)
                router.replaceScreen(FailScreen(FailScreenData("bonusesTypeVipFragment", isNetworkError = throwable.isNetworkError())))
            }
        }
    }

    fun goBack() {
        router.exit()
    }

    fun openHistory() {
        router.navigateTo(BonusHistoryScreen())
    }


    fun openBonusInfo() {
        router.navigateTo(BonusInfoScreen())
    }

    fun shareReferralCode() {
        // Does nothing when no program is loaded or it has no referral message.
        loyaltyProgram?.referralMessage?.let { referralCode ->
            viewState.shareText(referralCode)
        }
    }

    fun openQrCode() {
        // The QR code is built from the first valid URL in the referral message
        router.navigateTo(QrCodeGenerateScreen(
                loyaltyProgram?.referralMessage?.split(" ")?.firstOrNull {
                    // Tokens are split on single spaces only. When no token passes isValidUrl, the
                    // QR screen receives an empty string.
                    URLUtil.isValidUrl(it)
                } ?: ""
        )
        )
    }
}
