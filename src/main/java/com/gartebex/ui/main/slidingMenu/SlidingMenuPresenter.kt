/*
 * Drives the sliding menu's content and navigation. On first attach it subscribes to bus events
 * and loads the loyalty program and hitchhike status. On every attach it redraws the profile,
 * service mode and app info. Loyalty results pass through onLoyaltyLoaded or onLoyaltyError into
 * loyaltyType and pendingMessage, which openBonusesScreen later reads to choose a destination. Bus
 * events re-run parts of this flow, and the public open methods turn menu clicks into router
 * navigation.
 */
package com.gartebex.ui.main.slidingMenu

import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.AboutAppScreen
import com.gartebex.ui.navigation.BonusesRegistrationScreen
import com.gartebex.ui.navigation.BonusesTypeBasicScreen
import com.gartebex.ui.navigation.BonusesTypeVipScreen
import com.gartebex.ui.navigation.HistoryScreen
import com.gartebex.ui.navigation.HitchhikingFilterScreen
import com.gartebex.ui.navigation.MyAddressScreen
import com.gartebex.ui.navigation.MyOrdersScreen
import com.gartebex.ui.navigation.PaymentSelectionScreen
import com.gartebex.ui.navigation.ProfileScreen
import com.gartebex.ui.navigation.PromoCodeScreen
import com.gartebex.ui.navigation.SettingsScreen

import app.bus.RxBusCommon
import app.bus.ServiceChangedEvent
import app.bus.ServiceSelectedEvent
import app.bus.ProfileUpdatedEvent
import app.bus.OrderCompletedEvent
import app.bus.SlidingMenuEvent
import app.bus.SessionResetEvent

import app.data.remote.HitchhikeApi
import app.data.remote.ProfileApi
import app.data.remote.SessionStorage

import app.repository.AppSettingsRepository
import app.repository.BonusRepository
import app.repository.ServiceRepository

import mainmenu.MainMenuView

import app.geo.mapping.toPaymentMethodNullable
import app.ride.MenuItem
import app.ride.PriceDraft
import app.ride.ServiceGroup
import app.ui.events.toHiveApiException

import logging.ErrorLogger

import app.model.AppConfig
import app.model.LoyaltyProgramType

import ru.terrakok.cicerone.Router

import moxy.InjectViewState
import app.geo.mapping.PaymentPreference

@InjectViewState
class SlidingMenuPresenter(
    private val router: Router,
    private val orderUseCase: SessionStorage,
    private val profileUseCase: ProfileApi,
    private val loyaltyUseCase: BonusRepository,
    private val sessionUseCase: AppSettingsRepository,
    private val orderTypeSource: ServiceRepository,
    private val hitchhikerUseCase: HitchhikeApi,
    private val rxBusCommon: RxBusCommon
) : BasePresenter<MainMenuView>() {

    /**
     * Last known loyalty program type. It stays null until a load or a recognised error sets it,
     * and while null, openBonusesScreen falls to its else branch and does nothing.
     */
    private var loyaltyType: LoyaltyProgramType? = null
    /**
     * Text for the share dialog, taken from the draft name when the label is NONE. It is never
     * cleared, so a later load without a name keeps the old text.
     */
    private var pendingMessage: String? = null

    /**
     * Logs the error, then reacts to only two API codes. Any other code, or a null from
     * toHiveApiException, leaves the view and loyaltyType unchanged.
     */
    private fun onLoyaltyError(error: Throwable) {
        ErrorLogger.d(error)
        when (error.toHiveApiException()?.code) {
            -41308 -> {
                // Code -41308 switches to short navigation and sets UNDEFINE, so a later bonuses
                // click shows at most the share dialog.
                viewState.setShortNavigationInterface()
                loyaltyType = LoyaltyProgramType.UNDEFINE
            }

            -60009 -> {
                // Code -60009 shows share-and-earn and the promo, and UNREGISTERED sends a later
                // bonuses click to the registration screen.
                viewState.showShareAndEarn(true)
                viewState.showPromo()
                loyaltyType = LoyaltyProgramType.UNREGISTERED
            }
        }
    }

    /**
     * Success path of a normal load. It hides share-and-earn and shows the promo only for BASIC or
     * VIP labels. The draft always reaches showBonuses, whatever its label.
     */
    private fun onLoyaltyLoaded(draft: PriceDraft) {
        viewState.showShareAndEarn(false)
        if (draft.label == LoyaltyProgramType.BASIC.lpType || draft.label == LoyaltyProgramType.VIP.lpType) {
            viewState.showPromo()
        } else {
            viewState.hidePromo()
        }
        // A null label keeps the previous loyaltyType instead of resetting it.
        draft.label?.let {
            loyaltyType = LoyaltyProgramType.findByLpType(it)
        }
        // Only for NONE does the draft name become the share dialog text; a null name keeps any
        // earlier text.
        if (draft.label == LoyaltyProgramType.NONE.lpType) {
            draft.name?.let {
                pendingMessage = it
            }
        }
        viewState.showBonuses(draft)
    }

    /**
     * Even on failure the bonuses screen opens, using whatever loyaltyType the last load left.
     */
    private fun onLoyaltyRefreshError(error: Throwable) {
        ErrorLogger.d(error)
        openBonusesScreen()
    }

    /**
     * Unlike onLoyaltyLoaded, a null label resets the type to UNDEFINE, so the openBonusesScreen
     * that follows shows the share dialog instead of navigating.
     */
    private fun onLoyaltyRefreshLoaded(draft: PriceDraft) {
        loyaltyType = draft.label?.let { LoyaltyProgramType.findByLpType(it) } ?: LoyaltyProgramType.UNDEFINE
        viewState.showBonuses(draft)
        openBonusesScreen()
    }

    private fun onConfigLoaded(group: ServiceGroup) {
        updateServiceMode(group.kind)
        // The button shows unless allow is exactly "no"; missing details or session make the left
        // side null, and null != "no" keeps the button visible.
        if (group.details?.session?.allow != "no") {
            viewState.showDispatcherCallButton()
        } else {
            viewState.hideDispatcherCallButton()
        }
    }

    private fun showProfileSummary() {
        viewState.showProfileInfo(profileUseCase.getProfileData())
    }

    /**
     * Clears the stored order and hides the support chat, the same pair onFirstViewAttach runs at
     * its end.
     */
    private fun onSessionReset() {
        sessionUseCase.clearOrder()
        viewState.hideSupportChat()
    }

    /**
     * A verified profile gets full navigation first. With notifications disabled the method stops
     * there and ignores mode. Otherwise "stub" sets short navigation, overriding the verified
     * case, and "service" shows the payment preference, reloads loyalty and sets full navigation.
     * Any other mode changes nothing further.
     */
    private fun updateServiceMode(mode: String) {
        if (profileUseCase.isVerified()) {
            viewState.setFullNavigationInterface()
        }
        if (!profileUseCase.isNotificationsEnabled()) {
            return
        }
        when (mode) {
            "stub" -> {
                viewState.setShortNavigationInterface()
            }
            "service" -> {
                // Falls back to cash when there is no location or when it maps to no payment
                // method.
                viewState.showPayPreference((orderUseCase.getLocation()?.toPaymentMethodNullable() ?: PaymentPreference.CashPayment()))
                subscribeLoyaltyProgram()
                viewState.setFullNavigationInterface()
            }
        }
    }

    /**
     * Used by attach, the service mode and bus events. Each call passes a fresh
     * getLoyaltyProgram() to execute, with results going to onLoyaltyLoaded or onLoyaltyError.
     */
    private fun subscribeLoyaltyProgram() {
        execute(loyaltyUseCase.getLoyaltyProgram(), {
            onLoyaltyLoaded(it)
        }, {
            onLoyaltyError(it)
        })
    }

    /**
     * Chooses the bonuses destination from loyaltyType. BASIC, VIP and UNREGISTERED navigate to a
     * screen. UNDEFINE and NONE show the share dialog only if pendingMessage is set, then return
     * without navigating. A null type hits else and does nothing.
     */
    private fun openBonusesScreen() {
        val screen = when (loyaltyType) {
            LoyaltyProgramType.BASIC -> BonusesTypeBasicScreen()
            LoyaltyProgramType.VIP -> BonusesTypeVipScreen()
            LoyaltyProgramType.UNREGISTERED -> BonusesRegistrationScreen()
            LoyaltyProgramType.UNDEFINE, LoyaltyProgramType.NONE -> {
                pendingMessage?.let {
                    viewState.showShareDialog(it)
                }
                return
            }
            else -> null
        }
        if (screen != null) {
            router.navigateTo(screen)
        }
    }

    /**
     * Reloads the loyalty program for a bonuses click. Success and failure both end in
     * openBonusesScreen, so the click opens a screen, shows the share dialog, or does nothing.
     */
    fun refreshLoyaltyProgram() {
        execute(loyaltyUseCase.getLoyaltyProgram(), {
            onLoyaltyRefreshLoaded(it)
        }, {
            onLoyaltyRefreshError(it)
        })
    }

    fun openHistory() {
        router.navigateTo(HistoryScreen())
    }

    fun openPaymentSelection() {
        router.navigateTo(PaymentSelectionScreen())
    }

    fun openProfile() {
        router.navigateTo(ProfileScreen())
    }

    fun openMyAddress() {
        router.navigateTo(MyAddressScreen())
    }

    /**
     * With existing tickets, newChain stacks the orders screen over the filter screen, so going
     * back from orders lands on the filter. With no tickets, or on error, only the filter screen
     * opens.
     */
    fun openClientTickets() {
        execute(hitchhikerUseCase.getClientTickets(), {
            if (it.isNotEmpty()) {
                router.newChain(HitchhikingFilterScreen(), MyOrdersScreen())
            } else {
                router.navigateTo(HitchhikingFilterScreen())
            }
        }, { router.navigateTo(HitchhikingFilterScreen()) })
    }

    fun openPromoCode() {
        router.navigateTo(PromoCodeScreen())
    }

    fun openSettings() {
        router.navigateTo(SettingsScreen())
    }

    /**
     * Runs on every view attach. With notifications enabled it shows profile info and loads
     * loyalty; otherwise only a verified profile gets its info shown. updateServiceMode then runs,
     * so for a "service" name with notifications enabled, loyalty is requested twice.
     */
    override fun attachView(view: MainMenuView) {
        super.attachView(view)
        if (profileUseCase.isNotificationsEnabled()) {
            viewState.showProfileInfo(profileUseCase.getProfileData())
            subscribeLoyaltyProgram()
        } else if (profileUseCase.isVerified()) {
            viewState.showProfileInfo(profileUseCase.getProfileData())
        }
        updateServiceMode(orderTypeSource.getServiceName())
        viewState.showAppInfo(sessionUseCase.getProfileName())
    }

    /**
     * Registers the bus handlers once per presenter, then loads loyalty and hitchhike status.
     * IgnoreErrorHandler drops hitchhike errors, so the hitchhiker entry stays as it was.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeToEvent(rxBusCommon, ServiceSelectedEvent::class.java) { onConfigLoaded(it.serviceGroup) }
        subscribeToEvent(rxBusCommon, ServiceChangedEvent::class.java) {
            viewState?.showPayPreference(
                (orderUseCase.getLocation()?.toPaymentMethodNullable() ?: PaymentPreference.CashPayment())
            )
        }
        subscribeToEvent(rxBusCommon, ProfileUpdatedEvent::class.java) { showProfileSummary() }
        // A session reset reloads loyalty before it clears the order and hides the support chat.
        subscribeToEvent(rxBusCommon, SessionResetEvent::class.java) {
            subscribeLoyaltyProgram()
            onSessionReset()
        }
        subscribeToEvent(rxBusCommon, OrderCompletedEvent::class.java) { subscribeLoyaltyProgram() }
        subscribeLoyaltyProgram()
        execute(hitchhikerUseCase.getHitchhikeStatus(),
            HitchhikeStatusConsumer(this), IgnoreErrorHandler
        )

        // Starts with a cleared order and a hidden support chat, matching onSessionReset.
        sessionUseCase.clearOrder()
        viewState.hideSupportChat()
        val items: MutableList<MenuItem> = mutableListOf<MenuItem>()
        val priceCache = AppConfig.cachedPrice
        viewState.setMenuItems(items)
    }

    fun openAboutApp() {
        router.navigateTo(AboutAppScreen())
    }

    /**
     * Broadcasts a SlidingMenuEvent on the shared bus; this presenter subscribes to no such event
     * itself.
     */
    fun postRxEvent() {
        rxBusCommon.send(SlidingMenuEvent())
    }
}
