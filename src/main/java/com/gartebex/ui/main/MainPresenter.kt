/*
 * Runs the main screen. It listens on the shared RxBus for Firebase, call-option, chat and
 * order-status events, and every navigation request replaces the stack with a SplashScreen tagged
 * with an action string. orderId and chatTitle are shared state: setChatData or a chat event
 * writes them, and the open methods and openOrderProcessing read them. Attaching and detaching the
 * view switch the push flag in the settings repository. Requests go through BasePresenter's
 * execute with separate success and error handlers.
 */
package com.gartebex.ui.main

import app.bus.FirebaseRequest
import app.bus.OrderLocationEvent as OnNewMessage
import app.bus.SlidingMenuEvent as PaymentMethodEvent
import app.bus.PushOrderStatusChanged
import app.bus.RxBusCommon
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.ChatScreen
import com.gartebex.ui.navigation.OrderProcessingScreen
import com.gartebex.ui.navigation.OrdersListScreen
import com.gartebex.ui.navigation.SplashScreen
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import com.google.firebase.dynamiclinks.PendingDynamicLinkData as DynamicLinkData
import logging.ErrorLogger
import moxy.InjectViewState
import app.repository.AddressRepository
import app.repository.AppSettingsRepository
import app.repository.ServiceRepository
import ru.terrakok.cicerone.Router
import app.map2.TimerRegistry
import app.data.remote.FinishCallback
import app.data.remote.LocationSource
import app.data.remote.MarkerContract
import app.data.remote.OrderApi
import app.data.remote.ProfileApi
import app.data.remote.SessionStorage
import app.data.remote.ToggleSettings
import view.MainView
import java.util.Locale

@InjectViewState
class MainPresenter(
    private val router: Router,
    private val rxBusCommon: RxBusCommon,
    serviceRepository: ServiceRepository,
    private val notificationManager: AppSettingsRepository,
    private val profileUseCase: ProfileApi,
    private val firebaseUseCase: ToggleSettings,
    private val authManager: AppSettingsRepository,
    addressRepository: AddressRepository,
    private val orderUseCase: SessionStorage,
    private val orderProcessingUseCase: OrderApi,
    private val mediaUseCase: FinishCallback
) : BasePresenter<MainView>() {

    /**
     * Written by setChatData and by chat events, and read by the SplashScreen builders and by
     * openOrderProcessing, which needs both values set.
     */
    var orderId: Long? = null
    var chatTitle: String? = null

    private val dataStore: ServiceRepository = serviceRepository
    /**
     * This is the same object as the addressRepository argument, used only through its
     * LocationSource start and stop calls.
     */
    private val trackingManager: LocationSource = addressRepository

    /**
     * Bus subscriptions are made here, once per presenter. When isDriverArrived is false, the
     * device language code is stored, for example "en" for an en_US locale, and then the session
     * is cleared.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeTo(rxBusCommon, FirebaseRequest::class.java) { initFirebase() }
        subscribeTo(rxBusCommon, PaymentMethodEvent::class.java) { handlePaymentMethod() }

        subscribeTo(rxBusCommon, OnNewMessage::class.java) { onNewMessage(it) }
        subscribeTo(rxBusCommon, PushOrderStatusChanged::class.java) { orderStatusChanged(it) }

        if (!notificationManager.isDriverArrived()) {
            notificationManager.setLanguage(Locale.getDefault().language)
            notificationManager.clearSession()
        }
    }

    /**
     * Clears the order, user, counter and session entries of the order storage, in that sequence.
     */
    fun resetOrderState() {
        orderUseCase.resetOrderState()
        orderUseCase.clearUser()
        orderUseCase.clearCounter()
        orderUseCase.clearSession()
    }

    fun clearNotifications() {
        notificationManager.clearOrder()
    }

    fun isLoggedIn() = authManager.isNotificationsEnabled()

    /**
     * Each open method calls newRootScreen, which drops the back stack. This one passes the stored
     * orderId, which may be null.
     */
    fun openDefaultScreen() {
        router.newRootScreen(SplashScreen(orderId,chatTitle,"openDefault"))
    }

    fun openChatScreen(orderId: Long) {
        router.newRootScreen(SplashScreen(orderId, chatTitle,"openChat"))
    }

    fun openOrderScreen(orderId: Long) {
        router.newRootScreen(SplashScreen(orderId, chatTitle, "openOrder"))
    }

    fun openCompletedOrderScreen(orderId: Long) {
        router.newRootScreen(SplashScreen(orderId, chatTitle,"openOrderCompleted"))
    }

    fun setChatData(orderId: Long, chatTitle: String?) {
        this.orderId = orderId
        this.chatTitle = chatTitle
    }

    fun startTrackingIfReady() {
        // Location updates start only when isNotificationsEnabled and isTermsAccepted are both
        // true. Otherwise the call does nothing.
        if (authManager.isNotificationsEnabled() && authManager.isTermsAccepted()) trackingManager.startLocationUpdates()
    }

    fun stopTracking() {
        trackingManager.stopLocationUpdates()
    }

    override fun attachView(view: MainView?) {
        super.attachView(view)
        // The push flag is true only while a view is attached, because detachView sets it back to
        // false.
        notificationManager.setPushEnabled(true)
    }

    override fun detachView(view: MainView?) {
        super.detachView(view)
        notificationManager.setPushEnabled(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaUseCase.onFinished()
    }

    private fun initFirebase() {
        // The request runs only while the flag is false. Success sets the flag to true; failure
        // sets it to false and logs the error, so the next FirebaseRequest tries again.
        if (!firebaseUseCase.isEnabled()) {
            execute(firebaseUseCase.getRequest(), {
                firebaseUseCase.setEnabled(true)
            }, {
                firebaseUseCase.setEnabled(false)
                ErrorLogger.log(it)
            })
        }
    }

    // Falls back to the error dialog when no call option is available
    private fun handlePaymentMethod() {
        // Stays false when there is no location service, or when a direct option has no reason.
        // For example, allow "direct" with reason null ends in the error dialog.
        var hasRoute = false
        dataStore.getLocationService()?.let {
            when (it.allow) {
                "direct" -> it.reason?.let { phone ->
                    viewState.callPhone(phone)
                    hasRoute = true
                }
                "via server" -> {
                    viewState.showCallDispatcherDialog()
                    hasRoute = true
                }
                else -> {
                    viewState.showCallDispatcherError()
                    hasRoute = true
                }
            }
        }
        if (!hasRoute) viewState.showCallDispatcherError()
    }

    private fun onNewMessage(event: OnNewMessage) {
        // Handled on the main thread
        Single.fromCallable {
            orderId = event.orderId
            chatTitle = event.chatTitle
            // A new TimerController(8) is cancelled, and then a second one is started; when it
            // finishes it hides the chat message shown just after.
            TimerRegistry.TimerController(8).cancel()
            val timer = TimerRegistry.TimerController(8)
            timer.setFinishCallback { viewState.hideChatMessage() }
            timer.start()
            viewState.showChatMessage()
        }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    fun openBonusScreen(orderId: Long) {
        router.newRootScreen(SplashScreen(orderId, chatTitle,"openBonusScreen"))
    }

    private fun orderStatusChanged(event: PushOrderStatusChanged) {
        // The comment is stored only when the event carries both an orderId and a comment.
        event.orderId?.let { id ->
            event.comment?.let { orderProcessingUseCase.setOrderComment(id, it) }
        }
    }

    fun openOrderProcessing() {
        // Both fields must be set. The new stack is orders list, then order processing, then chat,
        // so going back from chat returns to the order.
        if (orderId != null && chatTitle != null) {
            viewState.hideChatMessage()
            router.newRootChain(OrdersListScreen(), OrderProcessingScreen(orderId!!), ChatScreen(chatTitle!!, orderId!!))
        }
    }

    fun checkPendingReview() {
        // On success the view shows the call-dispatcher success message. Failures are only logged.
        execute(dataStore.updateSavedValue(), { viewState.showCallDispatcherSuccess() }, {
            ErrorLogger.log(it)
        })
    }

    fun handleDeepLink(data: DynamicLinkData?) {
        data?.let {
            // If data is null, the link is null, or the link has no referral query parameter, the
            // profile is left unchanged.
            val referralCode = it.link?.getQueryParameter("referral")
            if (referralCode != null) {
                profileUseCase.setReferralCode(referralCode)
            }
        }
    }
}

// The chat push's "location" is the chat's path, which MainPresenter keeps as chatTitle for ChatScreen
private val OnNewMessage.chatTitle: String?
    get() = location
