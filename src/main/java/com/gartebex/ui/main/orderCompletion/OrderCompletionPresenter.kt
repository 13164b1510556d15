/*
 * Drives the order completion screen: on first attach it loads the order details and the final
 * receipt and pushes them to the view. It also turns rating changes into a debounced check that
 * may open the rating screen. Back, send and a failed order load all go through navigateNext,
 * which resets the status and leaves the screen. setOrderArgs must be called before the first
 * attach, because the subscriptions read orderId and navigationType at that point.
 */
package com.gartebex.ui.main.orderCompletion

import app.bus.OrderCompletedEvent
import app.bus.RxBusCommon
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.DepartureMapScreen
import com.gartebex.ui.navigation.OneScreenOrderCreation
import com.gartebex.ui.navigation.RatingScreen
import completion.OrderCompletionView
import app.data.remote.OrderApi
import app.data.remote.SessionStorage
import app.ui.events.formatFractionDigits
import app.ride.Receipt
import moxy.InjectViewState
import moxy.MvpView
import io.reactivex.rxjava3.subjects.PublishSubject
import app.repository.AppSettingsRepository
import app.repository.ServiceRepository
import ru.terrakok.cicerone.Router
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

@InjectViewState
class OrderCompletionPresenter(
    private val router: Router,
    private val orderProcessingUseCase: OrderApi,
    private val orderUseCase: SessionStorage,
    private val currencyProvider: ServiceRepository,
    private val orderCreationFlags: AppSettingsRepository,
    private val rxBusCommon: RxBusCommon
) : BasePresenter<MvpView>() {

    override fun attachView(view: MvpView?) {
        super.attachView(view as OrderCompletionView?)
        // Each attach, a re-attach included, restores the rating bar from getPendingCount when
        // that value is non-null.
        orderProcessingUseCase.getPendingCount()
            ?.let { (viewState as OrderCompletionView).setRating(it) }
    }

    /**
     * Stays 0 until setOrderArgs supplies the real id.
     */
    private var orderId: Long = 0L

    /**
     * Emits on each emitRefresh call and feeds the debounced pending check.
     */
    private val orderInfoSubject = PublishSubject.create<Unit>()

    private var navigationType: String = "regularNavigation"

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        subscribe(orderProcessingUseCase.getOrderInfo(orderId),
            { (viewState as OrderCompletionView).showOrderInfo(it) },
            { navigateNext() })

        subscribe(orderProcessingUseCase.getOrderInfoFinished(orderId), { receipt: Receipt ->
            (viewState as OrderCompletionView).apply {
                val price: BigDecimal = receipt.toPay
                val fractionalPart = formatFractionDigits(price)
                // When formatFractionDigits returns "00", the fractional view is left untouched.
                if (fractionalPart != "00") {
                    setFractionalPartOfPrice(",$fractionalPart")
                }
                // BigDecimal.toInt truncates, so 12.75 shows "12" here.
                setIntPartOfPrice(price.toInt().toString())
                setCurrencySign(currencyProvider.getCurrentServiceName())
            }
        }, { })

        orderInfoSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    orderProcessingUseCase.getPendingCount()?.let { count ->
                        if (count > 0) {
                            router.navigateTo(RatingScreen(orderId, navigationType))
                        }
                    }
                },
                { }
            ).let { disposables.add(it) }
        orderUseCase.clearPending()
    }

    private fun navigateNext() {
        orderProcessingUseCase.setOrderStatus(0)
        rxBusCommon.post(OrderCompletedEvent())
        // Regular navigation uses newRootScreen, which clears the back stack; any other type
        // replaces only the current screen. A complete profile leads to OneScreenOrderCreation,
        // otherwise to DepartureMapScreen.
        if (navigationType == "regularNavigation") {
            if (orderCreationFlags.isProfileComplete()) {
                router.newRootScreen(OneScreenOrderCreation())
            } else {
                router.newRootScreen(DepartureMapScreen())
            }
        } else {
            if (orderCreationFlags.isProfileComplete()) {
                router.replaceScreen(OneScreenOrderCreation())
            } else {
                router.replaceScreen(DepartureMapScreen())
            }
        }
    }

    fun onBackPressed() {
        navigateNext()
    }

    fun emitRefresh() {
        orderInfoSubject.onNext(Unit)
    }

    fun onRatingChanged(rating: Int) {
        orderProcessingUseCase.setOrderStatus(rating)
    }

    fun onSendClicked() {
        navigateNext()
    }

    fun setOrderArgs(orderId: Long, navigationType: String) {
        this.navigationType = navigationType
        this.orderId = orderId
    }
}
