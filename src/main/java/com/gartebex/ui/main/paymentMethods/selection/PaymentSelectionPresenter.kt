/*
 * Loads the payment methods for the payment selection screen, shows them and selects the method
 * currently stored in orderUseCase, then handles clicks by method type. With no order id it only
 * saves the chosen method locally. Once setOrderId has been called, it also saves the choice to
 * the order on the server, and it repeatedly fetches order info from a bus event, a
 * TimerController(2) timer or attachView until status 5 leads to OrderProcessingScreen. The
 * orderProcessingStarted flag is shared by these paths so that only one fetchOrderInfo request
 * runs at a time. Failed loads replace the screen with FailScreen.
 */
package com.gartebex.ui.main.paymentMethods.selection

import app.geo.mapping.PaymentPreference.PaymentChoice
import app.geo.mapping.PaymentPreference.CardPayment
import app.geo.mapping.PaymentPreference.CashPayment
import app.geo.mapping.PaymentPreference.ContractorPayment
import app.geo.mapping.PaymentPreference.PaymentItem
import app.geo.mapping.PaymentPreference.PersonalAccountPayment
import app.geo.mapping.PaymentPreference.PaymentChoice as ReplenishmentPayment
import app.geo.mapping.toAccountRecord
import app.geo.mapping.toPaymentMethod
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.AdditionCardScreen
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.OrderProcessingScreen
import com.gartebex.ui.navigation.ReplenishmentSelectionScreen
import app.model.AppConfig
import app.ui.events.isNetworkError
import app.bus.OrderNotificationEvent
import app.bus.RxBusCommon
import app.bus.ServiceChangedEvent
import logging.ErrorLogger
import moxy.InjectViewState
import app.network.model.PaymentMethod
import app.network.model.PaymentRequest
import app.payment.PaymentMethodsView
import app.repository.PaymentRepository
import app.repository.ServiceRepository
import app.ride.CardAdditionRef
import app.ride.RideOrder
import ru.terrakok.cicerone.Router
import app.map2.TimerRegistry.TimerController
import app.data.remote.OrderApi
import app.data.remote.SessionStorage

@InjectViewState
class PaymentSelectionPresenter(
	private val router: Router,
	private val rxBusCommon: RxBusCommon,
	private val paymentSession: ServiceRepository,
	private val orderUseCase: SessionStorage,
	private val paymentMethodsUseCase: PaymentRepository,
	private val orderProcessingUseCase: OrderApi
) : BasePresenter<PaymentMethodsView>() {

	/**
	 * Null means plain selection mode. It must be set through setOrderId before the first attach,
	 * because onFirstViewAttach and attachView read it there.
	 */
	private var orderId: Long? = null

	private var paymentMethods: List<PaymentItem>? = null
	private var currentOrder: PaymentItem? = null
	/**
	 * Set in onPaymentMethodUpdated. It makes personal account and card clicks lead to top-up or
	 * debt handling instead of paying.
	 */
	private var hasNegativeBalance: Boolean = false
	/**
	 * Set to true before each fetchOrderInfo request and reset only in onOrderInfoLoaded, so
	 * overlapping triggers do not start a second request.
	 */
	private var orderProcessingStarted: Boolean = false

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		val configValue = AppConfig.value

		// A null result counts as disabled here, so the progress indicator is shown in that case
		// too.
		if (paymentSession.isServiceEnabled() != true) {
			viewState.showProgress()
		}
		// Copied into a non-null local so the bus and timer lambdas capture a fixed id.
		if (orderId != null) {
			val id: Long = orderId!!
			subscribeEvent(rxBusCommon, OrderNotificationEvent::class.java
          ) { startOrderProcessing(id) }
			TimerController(2).apply {
				setFinishCallback {
					startOrderProcessing(id)
				}
				start()
			}
		}
	}

	override fun attachView(view: PaymentMethodsView?) {
		super.attachView(view)
		loadPaymentMethods()
		// An order fetch starts right away on attach only when TimerController(2) has no timer and
		// no fetch is already running.
		val error = TimerController(2).getTimer() == null
		if (orderId != null && error && !orderProcessingStarted) {
			orderProcessingStarted = true
			subscribe(
					orderProcessingUseCase.fetchOrderInfo(orderId!!),
					{ orderInfo -> onOrderInfoLoaded(orderInfo) },
					{ onOrderProcessingError(it) }
          )
		}
	}

	override fun detachView(view: PaymentMethodsView?) {
		super.detachView(view)
		// Cancels the timer so its callback cannot start an order fetch while no view is attached.
		TimerController(2).cancel()
	}

	private fun loadPaymentMethods() {
		subscribe(
				paymentMethodsUseCase.getTariffList(),
				{ onPaymentMethodsLoaded(it) },
				{ onLoadError(it) }
        )
	}

	private fun onLoadError(e: Throwable) {
		viewState.showEmptyState()
		ErrorLogger.log(e)

		router.replaceScreen(FailScreen(FailScreenData("paymentSelectionFragment",
				orderId,
				isNetworkError = e.isNetworkError()
          )))
	}

	private fun onPaymentMethodsLoaded(payments: List<PaymentItem>) {
		paymentMethods = payments
		// The promo request runs only when the service is enabled. If it fails, the error is
		// logged and the list loaded so far is still shown.
		if (paymentSession.isServiceEnabled() == true) {
			subscribe(
					paymentMethodsUseCase.getCurrentPromo(),
					{ onPaymentMethodUpdated(it) },
					{
						ErrorLogger.log(it)
						showPaymentMethods()
					}
          )
		} else {
			showPaymentMethods()
		}
	}

	private fun onPaymentMethodUpdated(it: PersonalAccountPayment) {
		// A fraction below zero counts as a negative balance. For example, -10 sets the flag,
		// while 0 does not.
		hasNegativeBalance = it.fraction < 0

		paymentMethods?.let { paymentMethods ->
			if (orderId != null) {
				// In order mode, contractor items are removed and the filtered list replaces the
				// stored one.
				val filteredMethods = paymentMethods.filterNot { method -> method is ContractorPayment }
				this.paymentMethods = filteredMethods
				// When the balance is negative, the personal account item is added to the end of
				// the list so it can be chosen for top-up.
				if (hasNegativeBalance) (filteredMethods as ArrayList<PaymentItem>).add(it)
				showPaymentMethods()
			} else if (hasNegativeBalance) {
				(paymentMethods as ArrayList<PaymentItem>).add(it)
			}
		}
		// Runs in every case, including when no list has been loaded, so the view is always
		// refreshed.
		showPaymentMethods()
	}

	fun completeOrCloseFlow() {
		// In order mode this goes on to order processing. Otherwise it clears the saved service,
		// reloads the default and exits only if that succeeds.
		if (orderId != null) openOrderProcessingOrBack()
		else {
			paymentSession.clearSavedService()
			subscribe(
					paymentSession.loadDefaultService(),
					{ router.exit() },
					{ ErrorLogger.log(it) }
          )
		}
	}

	fun applyPromoCode(promo: String?) {
		// A null argument does nothing. On success the list is reloaded; on error only the
		// progress indicator is hidden.
		promo?.let {
			subscribeCompletable(
					paymentMethodsUseCase.deleteCard(promo),
					{ loadPaymentMethods() },
					{ viewState.hideProgress() }
          )
		}
	}

	private fun showPaymentMethods() {
		viewState.showEmptyState()
		// Starts from the stored location. In order mode the order's pickup record replaces it.
		currentOrder = orderUseCase.location.toPaymentMethod()

		if (orderId != null) {
			currentOrder = orderUseCase.pickup.toPaymentMethod()
			// A contractor-paid order shows only its own method, selected at index 0, and skips
			// the full list.
			if (currentOrder?.kind == "contractor") {
				viewState.showPaymentMethods(listOf(currentOrder!!))
				viewState.selectPaymentMethod(0)
				return
			}
		}

		val currentMethodName = currentOrder?.name
		// Matches by name. When nothing matches, indexOf(null) gives -1, which is then set to 0.
		// For example, with [Cash, Card] the name "Card" gives 1 and an unknown name gives 0.
		var position = paymentMethods?.let { methods ->
			methods.indexOf(methods.firstOrNull { it.name == currentMethodName })
		} ?: 0
		if (position < 0) position = 0
		val paymentMethods = paymentMethods
		paymentMethods?.let {
			viewState.apply {
				if (orderId != null) {
					val shownMethods = paymentMethods.filterNot { it.kind == "contractor" }
					showPaymentMethods(shownMethods)
					// Recomputed against the filtered list shown in order mode. It is not reset to
					// 0 here, so it stays -1 when no name matches.
					position = shownMethods.indexOf(shownMethods.firstOrNull { it.name == currentMethodName })
				} else showPaymentMethods(paymentMethods)
				selectPaymentMethod(position)
			}
		}
	}

	private fun openOrderProcessingOrBack() {
		if (orderId != null) router.replaceScreen(OrderProcessingScreen(orderId!!))
		else router.exit()
	}

	fun openReplenishment(paymentMethod: ReplenishmentPayment) {
		router.navigateTo(ReplenishmentSelectionScreen(paymentMethod))
	}

	fun refreshPaymentMethods() {
		loadPaymentMethods()
	}

	fun onPaymentMethodClicked(paymentMethod: PaymentItem) {
		when (paymentMethod) {
			is CashPayment -> payWithPaymentMethod(paymentMethod)
			is PersonalAccountPayment -> {
				// With a negative balance, choosing the personal account opens the top-up screen
				// instead of paying.
				if (hasNegativeBalance) router.navigateTo(ReplenishmentSelectionScreen())
				else payWithPaymentMethod(paymentMethod)
			}
			is CardPayment -> {
				if (hasNegativeBalance)
					viewState.showPayDebtDialog(paymentMethod)
				else
					viewState.showPaymentMethodInfo(paymentMethod)
			}
			is ContractorPayment -> payWithPaymentMethod(paymentMethod)
		}
	}

	fun payWithPaymentMethod(paymentMethod: PaymentItem) {
		if (orderId != null) {
			paymentSession.clearSavedService()
			val methodRequest = PaymentRequest(
					PaymentMethod(
							paymentMethod.kind,
							paymentMethod.id,
							paymentMethod.name,
							paymentMethod.enabled
					)
			)

			val methodName = orderUseCase.pickup.name
			// The server is updated only when the chosen name differs from the order's current
			// pickup method. Otherwise the code goes straight to the processing screen.
			if (paymentMethod.name != methodName) {
				subscribe(
						orderProcessingUseCase.updateOrderPayment(orderId!!, methodRequest),
						{
							// Only after the server accepts the change are both stored records
							// updated and ServiceChangedEvent posted, followed by navigation.
							orderUseCase.pickup = paymentMethod.toAccountRecord()
							orderUseCase.location = paymentMethod.toAccountRecord()
							rxBusCommon.post(ServiceChangedEvent())
							openOrderProcessingOrBack()
						},
						{ ErrorLogger.log(it) }
            )
			} else {
				router.replaceScreen(OrderProcessingScreen(orderId!!))
			}
		} else {
			// Without an order, only the local location record is updated and the change is
			// announced on the bus.
			orderUseCase.location = paymentMethod.toAccountRecord()
			rxBusCommon.post(ServiceChangedEvent())
		}
		paymentMethods?.let {
			// The index is found by equality, so an item that is not in the list gives -1.
			viewState.selectPaymentMethod(it.indexOf(paymentMethod))
		}
	}

	fun setOrderId(id: Long) {
		orderId = id
	}

	fun subscribeToNewCard() {
		subscribe(paymentMethodsUseCase.getPaymentMethods(), { value ->
			value.let {
				// A null redirectUrl or vendor is passed on as an empty string.
				router.navigateTo(AdditionCardScreen(CardAdditionRef(it.redirectUrl.orEmpty(), it.vendor.orEmpty())))
			}
		}, { error -> onAddCardError(error) })
	}

	private fun onAddCardError(error: Throwable) {
		ErrorLogger.log(error)

		router.replaceScreen(FailScreen(FailScreenData("paymentSelectionFragment",
				orderId,
				isNetworkError = error.isNetworkError()
          )))
	}

	private fun onOrderProcessingError(error: Throwable) {
		ErrorLogger.log(error)
		// Without an order id the error is only logged and the screen does not change.
		orderId?.let {
			router.replaceScreen(FailScreen(FailScreenData("paymentSelectionFragment",
					it,
					isNetworkError = error.isNetworkError()
            )))
		}
	}

	private fun startOrderProcessing(orderId: Long) {
		if (!orderProcessingStarted) {
			orderProcessingStarted = true
			subscribe(
					orderProcessingUseCase.fetchOrderInfo(orderId),
					{ onOrderInfoLoaded(it) },
					{ error -> onOrderProcessingError(error) }
            )
		}
	}

	private fun onOrderInfoLoaded(orderInfo: RideOrder) {
		orderId?.let {
			// Status 5 ends the polling. Any other status starts the timer again, which calls
			// startOrderProcessing once more.
			if (orderInfo.statusId == 5) {
				router.replaceScreen(OrderProcessingScreen(idOrderInfo = it))
			} else {
				TimerController(2).apply {
					setFinishCallback {
						startOrderProcessing(it)
					}
					start()
				}
			}
			// Reset after either branch so that the next timer or bus trigger can fetch again.
			orderProcessingStarted = false
		}
	}
}
