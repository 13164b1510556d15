/*
 * Runs a promo-code screen. On first attach it loads the loyalty program and stores which bonuses
 * screen to open later. applyPromoCode activates a code and shows a success or error message. The
 * result of the loyalty load also sets isOrderFlow, which picks the success message.
 * finishWithOrderCreation starts a new chain at an order-creation screen picked by a settings
 * flag, then pushes the stored bonuses screen if there is one.
 */
package com.gartebex.ui.main.promoCode

import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.BonusesRegistrationScreen
import com.gartebex.ui.navigation.BonusesTypeBasicScreen
import com.gartebex.ui.navigation.BonusesTypeVipScreen
import com.gartebex.ui.navigation.OneScreenOrderCreation
import com.gartebex.ui.navigation.OrderCreationScreen
import app.network.RetryableErrorCodes
import app.ui.events.toHiveApiException
import app.repository.BonusRepository
import app.repository.AppSettingsRepository
import app.model.LoyaltyProgramType
import models.LoyaltyProgram
import models.PromoCodeResult
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppScreen
import app.data.remote.PromoCodeApi
import views.PromoCodeView

@InjectViewState
class PromoCodePresenter(
    private val promoCodeUseCase: PromoCodeApi,
    loyaltyProgramInteractor: BonusRepository,
    private val profileSettingsInteractor: AppSettingsRepository,
    private val router: Router
) : BasePresenter<PromoCodeView>() {

    private val loyaltyProgramUseCase: BonusRepository = loyaltyProgramInteractor

    /**
     * Stays null until the loyalty request finishes, and finishWithOrderCreation then opens no
     * bonuses screen.
     */
    private var nextScreen: SupportAppScreen? = null
    /**
     * Starts true, and only the -60009 branch of onLoyaltyProgramError sets it to false.
     */
    private var isOrderFlow = true

    private fun onPromoCodeActivated(result: PromoCodeResult) {
        if (isOrderFlow) {
            viewState.showBasicBonusSuccess(result.amount)
        } else {
            viewState.showRegistrationBonusSuccess(result.amount)
        }
    }

    private fun onLoyaltyProgramError(error: Throwable) {
        timber.log.Timber.e(error)
        // The error code picks the bonuses screen and whether the order flow is used
        nextScreen = when (error.toHiveApiException()?.code) {
            -41308 -> BonusesTypeBasicScreen()
            -60009 -> {
                // From here on, a successful activation shows the registration bonus message
                // instead of the basic one.
                isOrderFlow = false
                BonusesRegistrationScreen()
            }
            else -> BonusesTypeBasicScreen()
        }
    }

    private fun onLoyaltyProgramLoaded(program: LoyaltyProgram) {
        // Only a label equal to the VIP type's lpType picks the VIP screen; any other label falls
        // back to the basic screen.
        nextScreen = if (program.label == LoyaltyProgramType.VIP.lpType) {
            BonusesTypeVipScreen()
        } else {
            BonusesTypeBasicScreen()
        }
    }

    fun finishWithOrderCreation() {
        if (profileSettingsInteractor.isOneScreenOrderEnabled()) {
            router.newChain(OneScreenOrderCreation())
        } else {
            router.newChain(OrderCreationScreen())
        }
        // The bonuses screen is pushed on top of the new order-creation root, so going back from
        // it lands on order creation.
        val bonusesScreen = nextScreen ?: return
        router.navigateTo(bonusesScreen)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewState.hideKeyboard()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs once, on the first attach, so nextScreen is set from this single request.
        subscribe(
            loyaltyProgramUseCase.getLoyaltyProgram(),
            { onLoyaltyProgramLoaded(it) },
            { onLoyaltyProgramError(it) }
        )
    }

    /**
     * Unlike finishWithOrderCreation, this swaps only the current screen, leaves the back stack
     * below it in place and opens no bonuses screen.
     */
    fun replaceWithOrderCreation() {
        if (profileSettingsInteractor.isOneScreenOrderEnabled()) {
            router.replaceScreen(OneScreenOrderCreation())
        } else {
            router.replaceScreen(OrderCreationScreen())
        }
    }

    fun closeAndExit() {
        viewState.hideKeyboard()
        router.exit()
    }

    fun applyPromoCode(promoCode: String) {
        subscribe(
            promoCodeUseCase.activatePromoCode(promoCode),
            { onPromoCodeActivated(it) },
            {
                val exception = it.toHiveApiException()
                // The server message is shown only for codes in the retryable list. A failure that
                // does not convert, or any other code, shows the generic invalid-code message
                // instead.
                if (exception != null && exception.code in RetryableErrorCodes.getCodes()) {
                    viewState.showPromoErrorMessage(exception.message)
                } else {
                    viewState.showInvalidPromoCode()
                }
            }
        )
    }
}
