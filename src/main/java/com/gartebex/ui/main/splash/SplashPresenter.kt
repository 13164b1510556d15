/*
 * Picks the screen the app opens with at start-up. When the view first attaches, the presenter may
 * wait up to five seconds for a first location. It then loads server time, account and default
 * service together and, when profileUseCase reports notifications enabled, the user's orders as
 * well. The loaded orders, stored settings and any arguments passed to setNavigationArgs feed the
 * shared fields hasOrders, orderId, chatLocation and pendingNavigation. navigateToStartScreen
 * reads those fields to set a new root screen or chain on the router, so setNavigationArgs only
 * matters if it is called before loading finishes.
 */
package com.gartebex.ui.main.splash

import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.BonusesRegistrationScreen
import com.gartebex.ui.navigation.BonusesTypeBasicScreen
import com.gartebex.ui.navigation.BonusesTypeVipScreen
import com.gartebex.ui.navigation.ChatScreen
import com.gartebex.ui.navigation.DepartureMapScreen
import com.gartebex.ui.navigation.OneScreenOrderCreation
import com.gartebex.ui.navigation.OrderCompletionScreen
import com.gartebex.ui.navigation.OrderProcessingScreen
import com.gartebex.ui.navigation.OrdersListScreen
import app.repository.AddressRepository
import app.repository.AppSettingsRepository
import app.repository.BonusRepository
import app.repository.ServiceRepository
import app.data.remote.OrderApi
import app.data.remote.ProfileApi
import app.data.remote.SessionStorage
import app.data.remote.ToggleSettings
import app.ride.PriceDraft
import app.ride.RideOrder
import app.ride.ShortOrderInfo
import app.ui.events.isNetworkError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.schedulers.Schedulers
import app.geo.mapping.toCollection
import app.model.LoyaltyProgramType
import app.order.OrderState
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppScreen
import views.SplashView
import java.util.concurrent.TimeUnit

class SplashPresenter(
    private val router: Router,
    settingsStore: ServiceRepository,
    private val preferences: AppSettingsRepository,
    private val orderProcessingUseCase: OrderApi,
    private val orderUseCase: SessionStorage,
    private val sessionStore: AppSettingsRepository,
    remoteSource: AddressRepository,
    private val firebaseUseCase: ToggleSettings,
    private val profileUseCase: ProfileApi,
    loyaltyUseCase: BonusRepository
) : BasePresenter<SplashView>() {

    private val settingsStore: ServiceRepository = settingsStore

    private val remoteSource: AddressRepository = remoteSource

    private val loyaltyUseCase: BonusRepository = loyaltyUseCase

    /**
     * Guards loadInitialData so that a second call returns at once and starts no second load.
     */
    private var initialized: Boolean = false

    /**
     * Set from the loaded order list. When true, the orders list becomes the base screen and the
     * lookup of the last stored order is skipped.
     */
    private var hasOrders: Boolean = false

    /**
     * -1 means no order is known. handleOrdersLoaded looks up the last stored order only while the
     * value is still -1.
     */
    private var orderId: Long = -1

    private var chatLocation: String? = null

    /**
     * Command string read by navigateToStartScreen. Null or an unrecognised value falls through to
     * the default screen choice.
     */
    private var pendingNavigation: String? = null

    private fun loadInitialData() {
        if (initialized) {
            return
        }
        initialized = true
        viewState.showSlidingMenu()
        // zip runs the three requests together, and a failure in any one of them fails the whole
        // chain.
        val disposable = Singles.zip(
            settingsStore.getServerTime(),
            settingsStore.getAccount(),
            settingsStore.loadDefaultService()
        )
            .flatMap { triple ->
                settingsStore.applyServerTime(triple.first)
                // Stores the inverse of the account's flag.
                preferences.setLocationShared(!triple.second.flag)
                // An order-fetch error becomes an empty list instead of failing the chain, so only
                // the three zipped requests can reach the error handling below.
                if (profileUseCase.isNotificationsEnabled()) {
                    orderProcessingUseCase.getOrders()
                        .map { orders -> orders.map { it.toCollection() } }
                        .onErrorReturn { emptyList() }
                } else {
                    Single.just(emptyList<ShortOrderInfo>())
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e: Throwable ->
                if (e.isNetworkError()) {
                    // A message is shown on every failed attempt, before any retry.
                    viewState.showMessage(md.taxiclub.client.R.string.fail_screen_please_check_connection)
                } else {
                    viewState.showMessage(md.taxiclub.client.R.string.fail_screen_something_went_wrong)
                }
                timber.log.Timber.e(e)
            }
            .retryWhen { errors -> SplashDelayFunction(errors.map<Any?> { it }) as Flowable<*> }
            .subscribe(
                { orders -> handleOrdersLoaded(orders) },
                { timber.log.Timber.e(it) }
            )

        // Kept in compositeDisposable so it can be disposed together with the presenter's other
        // subscriptions.
        compositeDisposable.add(disposable)
    }

    /**
     * Fallback used when the loyalty program cannot be loaded. It gives the same default as
     * navigateToStartScreen and ignores hasOrders.
     */
    internal fun handleNavigationError(showDepartureMap: Boolean, throwable: Throwable) {
        timber.log.Timber.e(throwable)
        if (showDepartureMap) {
            router.newRootScreen(DepartureMapScreen())
        } else {
            router.newRootScreen(OneScreenOrderCreation())
        }
    }

    internal fun navigateByBonusType(showDepartureMap: Boolean, config: PriceDraft) {
        // A null label gives UNDEFINE. If findByLpType returns null, the else branch of the when
        // below yields no bonus screen.
        val type: LoyaltyProgramType? = config.label?.let { LoyaltyProgramType.findByLpType(it) } ?: LoyaltyProgramType.UNDEFINE
        val initialScreen: SupportAppScreen =
            if (hasOrders) OrdersListScreen()
            else if (showDepartureMap) DepartureMapScreen()
            else OneScreenOrderCreation()
        // NONE and UNDEFINE put no bonus screen on top, so only the base screen is shown.
        if (type === LoyaltyProgramType.NONE || type === LoyaltyProgramType.UNDEFINE) {
            router.newRootScreen(initialScreen)
            return
        }
        val screen: SupportAppScreen? = when (type) {
            LoyaltyProgramType.BASIC -> BonusesTypeBasicScreen()
            LoyaltyProgramType.VIP -> BonusesTypeVipScreen()
            LoyaltyProgramType.UNREGISTERED -> BonusesRegistrationScreen()
            else -> null
        }
        if (screen != null) {
            // The chain places the bonus screen above the base screen, so going back lands on the
            // base screen.
            router.newRootChain(initialScreen, screen)
        } else {
            router.newRootScreen(initialScreen)
        }
    }

    internal fun onFirebaseSetupError(throwable: Throwable) {
        // Marking the toggle as disabled lets the next handleOrdersLoaded call try the setup
        // again, because it checks isEnabled.
        firebaseUseCase.setEnabled(false)
        timber.log.Timber.e(throwable)
    }

    internal fun onFirebaseSetupSuccess() {
        firebaseUseCase.setEnabled(true)
    }

    private fun handleOrderInfo(orderInfo: RideOrder?, requestedOrderId: Long) {
        // Only the DONE state switches to the completion screen. A null info, a null status or any
        // other state keeps the current pendingNavigation.
        orderInfo?.statusId?.let { OrderState.fromId(it) }?.let { state ->
            if (state === OrderState.DONE) {
                pendingNavigation = "openOrderCompleted"
                orderId = requestedOrderId
            }
        }
        navigateToStartScreen()
    }

    internal fun handleOrdersLoaded(orders: List<ShortOrderInfo>) {
        // Exactly one order in the SET or WAIT state is removed by its id. Any other case clears
        // the cache, for example an empty list, two orders, or one order in another state.
        if (orders.size == 1) {
            val order: ShortOrderInfo = orders.first()
            val orderState = order.state
            if (orderState == OrderState.SET.stateId) {
                orderProcessingUseCase.removeOrder(order.id)
            } else if (orderState == OrderState.WAIT.stateId) {
                orderProcessingUseCase.removeOrder(order.id)
            } else {
                orderProcessingUseCase.clearCache()
            }
        } else {
            orderProcessingUseCase.clearCache()
        }
        hasOrders = orders.isNotEmpty()
        if (profileUseCase.isNotificationsEnabled()) {
            if (!firebaseUseCase.isEnabled()) {
                subscribeCompletable(
                    firebaseUseCase.getRequest(),
                    { onFirebaseSetupSuccess() },
                    { onFirebaseSetupError(it) }
                )
            }
            viewState.unlockDrawer()
            // Having orders promotes a default or missing command to the order list. Explicit
            // commands such as openChat are left unchanged.
            if (hasOrders && ("openDefault" == pendingNavigation || pendingNavigation == null)) {
                pendingNavigation = "openOrderList"
            }
        } else {
            if (profileUseCase.isVerified()) {
                viewState.unlockDrawer()
            }
            // Without notifications, any command passed in through setNavigationArgs is
            // overwritten with the default.
            pendingNavigation = "openDefault"
        }
        val termsAccepted: Boolean = sessionStore.isTermsAccepted()
        // Terms accepted with notifications off opens the activity screen, and terms not accepted
        // opens the main screen. When both hold, neither opens. In every case the navigation below
        // still runs.
        if (!sessionStore.isNotificationsEnabled() && termsAccepted) {
            viewState.openActivityScreen()
        } else if (!termsAccepted) {
            viewState.openMainScreen()
        }
        // getSessionTime is treated as the id of the last order, and a negative value means there
        // is none.
        val lastOrderId: Long = orderUseCase.getSessionTime()
        // Example: with no arguments set (orderId -1), a stored id of 42 and no orders, info for
        // order 42 is fetched, and a DONE status opens the completion screen for 42. A failed
        // fetch goes straight to the start screen.
        if (orderId == -1L && lastOrderId > -1L && !hasOrders) {
            subscribe(
                orderProcessingUseCase.getOrderInfo(lastOrderId),
                { orderInfo ->
                    handleOrderInfo(orderInfo, lastOrderId)
                },
                { navigateToStartScreen() })
        } else {
            orderUseCase.clearPending()
            navigateToStartScreen()
        }
    }

    fun setNavigationArgs(chat: String, nav: String?, orderId: Long) {
        this.orderId = orderId
        chatLocation = chat
        pendingNavigation = nav
    }

    private fun navigateToStartScreen() {
        // True while the profile is incomplete, and it then selects the departure map as the
        // fallback base screen.
        val showDepartureMap: Boolean = !preferences.isProfileComplete()
        if (pendingNavigation != null) {
            when (pendingNavigation) {
                "openOrderList" -> {
                    router.newRootChain(OrdersListScreen())
                    return
                }
                "openOrder" -> {
                    val screen: SupportAppScreen =
                        if (hasOrders) OrdersListScreen()
                        else if (showDepartureMap) DepartureMapScreen()
                        else OneScreenOrderCreation()
                    router.newRootChain(screen, OrderProcessingScreen(orderId))
                    return
                }
                "openChat" -> {
                    // Both null and empty chat locations become an empty string for ChatScreen.
                    val location = if (chatLocation.isNullOrEmpty()) "" else chatLocation
                    router.newRootChain(
                        OrdersListScreen(),
                        OrderProcessingScreen(orderId),
                        ChatScreen(location ?: "", orderId)
                    )
                    return
                }
                "openOrderCompleted" -> {
                    // The completion screen becomes the only screen in the new root chain.
                    router.newRootChain(OrderCompletionScreen(orderId, "targetingNavigation"))
                    return
                }
                "openBonusScreen" -> {
                    // Navigation waits until the loyalty program arrives. The return statement
                    // prevents the default screen from replacing it in the meantime.
                    subscribe(
                        loyaltyUseCase.getLoyaltyProgram(),
                        { navigateByBonusType(showDepartureMap, it) },
                        { handleNavigationError(showDepartureMap, it) }
                    )
                    return
                }
            }
        }
        // Reached with no command, or with a command that matches none of the cases above.
        if (showDepartureMap) {
            router.newRootScreen(DepartureMapScreen())
        } else {
            router.newRootScreen(OneScreenOrderCreation())
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The location wait happens only when sessionStore reports notifications enabled and terms
        // accepted.
        if (sessionStore.isNotificationsEnabled() && sessionStore.isTermsAccepted()) {
            // On a location stream error, location updates are restarted before loading continues
            val disposable = remoteSource.getLocationStream().firstOrError().timeout(5, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable: Throwable ->
                    remoteSource.stopLocationUpdates()
                    remoteSource.startLocationUpdates()
                    loadInitialData()
                }
                .subscribe({
                    loadInitialData()
                }, {})

            compositeDisposable.add(disposable)
        } else {
            // Otherwise loading starts straight away, with no wait for a location.
            loadInitialData()
        }
    }
}
