/*
 * Shows the choosable replenishment methods with the personal account balance, and makes the
 * chosen card active through the payment repository. Every view attach loads the tariff list and
 * current promo together, merges them, and highlights the earlier choice. The only shared state is
 * selectedPaymentMethod, which outlives reloads and is handed to the fail screen. Confirming sets
 * the active card, then reloads and shows a success dialog. Any load, confirm or add-card error is
 * logged and replaces this screen with a fail screen.
 */
package com.gartebex.ui.main.paymentMethods.replenishment.selection

import io.reactivex.rxjava3.internal.operators.single.SingleMap
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.AdditionCardScreen
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import logging.ErrorLogger
import app.repository.PaymentRepository
import app.ui.events.isNetworkError
import io.reactivex.rxjava3.kotlin.Singles
import moxy.InjectViewState
import app.geo.mapping.PaymentPreference
import ru.terrakok.cicerone.Router
import app.ride.CardAdditionRef
import v7.ReplenishmentSelectionView

@InjectViewState
class ReplenishmentSelectionPresenter(
    private val router: Router,
    private val paymentRepository: PaymentRepository
) : BasePresenter<ReplenishmentSelectionView>() {
    /**
     * Null means no choice, so onConfirmClicked does nothing and the next load falls back to the
     * first item.
     */
    private var selectedPaymentMethod: PaymentPreference.PaymentChoice? = null
    /**
     * Only onPaymentMethodsLoaded assigns this, so onPaymentMethodSelected must not run before the
     * first load has finished.
     */
    private lateinit var replenishmentMethodList: ArrayList<PaymentPreference.PaymentChoice>

    /**
     * Reloads on every attach so the list and balance are current.
     */
    override fun attachView(view: ReplenishmentSelectionView?) {
        super.attachView(view)
        loadReplenishmentMethods()
    }

    fun onConfirmClicked() {
        selectedPaymentMethod?.id?.let {
            subscribeCompletable(paymentRepository.setActiveCard(it), {
                onActiveCardSet()
            }, ::onSetActiveError)
        }
    }

    fun onCloseClicked() {
        router.exit()
    }

    /**
     * Other item kinds, such as the personal account, are ignored and leave the selection
     * unchanged.
     */
    fun onPaymentMethodSelected(paymentMethod: PaymentPreference.PaymentItem) {
        if (paymentMethod is PaymentPreference.CardPayment) {
            selectedPaymentMethod = paymentMethod
            // indexOf compares by equality and gives -1 if the item is not in the loaded list.
            viewState.highlightPaymentMethod(replenishmentMethodList.indexOf(paymentMethod))
        }
    }


    private fun loadReplenishmentMethods() {
        subscribe(
            SingleMap(
                Singles.zip(
                    paymentRepository.getTariffList(),
                    paymentRepository.getCurrentPromo()
                )
            ) { (paymentMethodsList, personalAccount) ->
                // The personal account goes right after the first payment method
                arrayListOf<PaymentPreference.PaymentItem>().apply {
                    addAll(paymentMethodsList)
                    add(1, personalAccount)
                }
            }, ::onPaymentMethodsLoaded, ::onLoadError
        )
    }

    private fun onPaymentMethodsLoaded(list: List<PaymentPreference.PaymentItem>) {
        // The merged list carries the personal account added at load, so find locates it for the
        // balance.
        viewState.showBalance((list.find { it is PaymentPreference.PersonalAccountPayment } as PaymentPreference.PersonalAccountPayment).fraction)
        replenishmentMethodList = list.filterIsInstance<PaymentPreference.PaymentChoice>() as ArrayList<PaymentPreference.PaymentChoice>
        viewState.showPaymentMethods(replenishmentMethodList)
        // Position of the previously selected method, the last match wins
        var selectedPosition = 0
        for (replenishmentMethod in replenishmentMethodList) {
            if (replenishmentMethod.id != null && replenishmentMethod.id == selectedPaymentMethod?.id) {
                selectedPosition = replenishmentMethodList.indexOf(replenishmentMethod)
            }
        }
        // Example: choices [A, B, C] and a selection whose id equals C's give position 2. A null
        // selection or null ids give 0, the first item.
        viewState.highlightPaymentMethod(selectedPosition)
        if (replenishmentMethodList.isNotEmpty()) {
            // Takes the item from the fresh list, so the selection refers to the reloaded object.
            selectedPaymentMethod = replenishmentMethodList[selectedPosition]
            viewState.showGoToPayButton()
        } else {
            viewState.hideGoToPayButton()
        }
    }

    private fun onLoadError(e: Throwable) {
        ErrorLogger.d(e)
        showFailScreen(e)
    }

    /**
     * Reloading lets the list and balance reflect the newly active card.
     */
    private fun onActiveCardSet() {
        loadReplenishmentMethods()
        viewState.showSuccessDialog()
    }

    private fun onSetActiveError(e: Throwable) {
        ErrorLogger.d(e)
        showFailScreen(e)
    }

    /**
     * Only sets the field. It takes effect when the next load matches it by id.
     */
    fun restoreSelectedCard(cardPayment: PaymentPreference.CardPayment) {
        selectedPaymentMethod = cardPayment
    }

    fun onAddCardClicked() {
        subscribe(paymentRepository.getPaymentMethods(), {
            // A missing redirect URL or vendor is passed on as an empty string.
            router.navigateTo(
                AdditionCardScreen(
                    CardAdditionRef(it.redirectUrl.orEmpty(), it.vendor.orEmpty())
                )
            )
        }, ::onAddCardError)
    }

    private fun onAddCardError(it: Throwable) {
        ErrorLogger.d(it)
        showFailScreen(it)
    }

    /**
     * replaceScreen takes this screen's place in the stack. The screen key and the current
     * selection go to the fail screen, together with whether the error was a network error.
     */
    private fun showFailScreen(e: Throwable) {
        router.replaceScreen(
            FailScreen(
                previousScreenData = FailScreenData(
                    previousScreenKey = "replenishmentSelectionFragment",
                    previousScreenParcelable = selectedPaymentMethod,
                    isNetworkError = e.isNetworkError()
                )
            )
        )
    }

    fun onBackClicked() {
        router.exit()
    }

    /**
     * Clearing the selection makes confirm do nothing until another card is chosen.
     */
    fun onEmptySelection() {
        selectedPaymentMethod = null
    }

    fun onSuccessDialogOk() {
        router.exit()
    }
}
