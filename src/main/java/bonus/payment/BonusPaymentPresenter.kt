/*
 * Drives a bonus-payment screen. On attach it loads the account balance on an IO thread and
 * delivers it on the main thread into state. It then configures the view for one of two modes:
 * free (voluntary) input checked against bounds, or stepping through the fixed amounts in
 * state.history with a selected index and back/next buttons. applyBonusInput writes an accepted
 * amount to the session storage and subscribes to the user-id stream. On success it opens order
 * processing; on failure it either posts a bus event or shows a fail screen. The select and input
 * methods read state, which stays the zero placeholder until the load finishes, and detachView
 * disposes every pending subscription.
 */
package bonus.payment

import app.data.remote.LoyaltyApi
import app.data.remote.SessionStorage
import app.ride.AccountBalance
import app.ui.events.isNetworkError
import app.ui.events.navigateWithCallback
import app.ui.events.toHiveApiException
import app.model.BalanceType
import app.bus.ClientSubscriptionRequired
import app.bus.RxBusCommon
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.OrderProcessingScreen
import com.gartebex.ui.navigation.OrdersListScreen
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.ErrorLogger
import md.taxiclub.client.R
import ru.terrakok.cicerone.Router
import java.math.BigDecimal
import java.util.Collections

class BonusPaymentPresenter(
    private val bonusRepository: LoyaltyApi,
    private val orderInteractor: SessionStorage,
    private val eventTracker: RxBusCommon,
    private val router: Router,
) {

    companion object {
        const val INITIAL_INDEX = 0
        /**
         * Placeholder used until the profile loads: zero balance and bounds, voluntary type and no
         * history, so history-based selection does nothing before loading.
         */
        private val EMPTY_STATE = AccountBalance(BigDecimal.ZERO, BalanceType.VOLUNTARY, BigDecimal.ZERO, BigDecimal.ZERO, null)
    }

    private var view: BonusPaymentView? = null

    // -1 means no option is selected
    private var selectedIndex: Int = -1

    /**
     * Prevents a second user-id subscription while one runs; doFinally resets it on success, error
     * or disposal.
     */
    private var paymentInProgress: Boolean = false

    private var state: AccountBalance = EMPTY_STATE

    private val compositeDisposable = CompositeDisposable()

    fun attachView(bonusPaymentView: BonusPaymentView) {
        view = bonusPaymentView

        // A failed load is only logged and hides progress, leaving state at the placeholder.
        getBonusStateAsync(::onStateLoaded, ::handleError)
    }

    fun detachView() {
        selectedIndex = -1
        view = null
        // clear() disposes in-flight loads and payments but keeps the container usable for a later
        // attachView.
        compositeDisposable.clear()
    }

    private fun handleError(e: Throwable) {
        ErrorLogger.d(e)
        view?.hideProgress()
    }

    private fun getBonusStateAsync(success: (AccountBalance) -> Unit, error: (Throwable) -> Unit) {
        // If getUserProfile returns null, nothing is subscribed and the view is never configured.
        bonusRepository
            .getUserProfile()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(success, NullSafeErrorCallback(error))
            ?.let { compositeDisposable.add(it) }
    }

    private fun onStateLoaded(loaded: AccountBalance) {
        state = loaded

        if (loaded.type == BalanceType.VOLUNTARY) view?.showVoluntaryInput() else view?.showOptionsInput()

        view?.showMaxAmount(loaded.balance)

        // For options the lookup assumes history is sorted ascending, as binarySearch requires.
        // Example: history [10, 20, 50] with balance 60 sets 50; with balance 20 the search finds
        // index 1 and sets 20.
        if (loaded.type == BalanceType.OPTIONS) {
            loaded.history?.takeIf { it.isNotEmpty() }?.let {
                view?.setMinAmount(it.first())
                if (loaded.balance > it.last()) {
                    view?.setBonusAmount(it.last())
                } else {
                    // The option equal to the balance, otherwise the last one
                    val index =
                        if (Collections.binarySearch(it.toMutableList(), loaded.balance) >= 0) Collections.binarySearch(
                            it.toMutableList(), loaded.balance
                        ) else it.size - 1
                    if (index >= 0) view?.setBonusAmount(it[index])
                    else view?.setBonusAmount(BigDecimal.ZERO)
                }
            }
        } else {
            // The minimum is shown only when the balance reaches it. For example, lowerBound 5
            // with balance 3 shows 0.
            loaded.lowerBound?.let { if (loaded.balance >= it) view?.setMinAmount(it) else view?.setMinAmount(BigDecimal(0)) }
            loaded.upperBound?.let { view?.setBonusAmount(minOf(it, loaded.balance)) }
        }
    }

    fun resetSelection() {
        selectedIndex = -1
        view?.setBackEnabled(false)
        // With selectedIndex at -1, this checks whether the first option is affordable.
        state.history?.let { view?.setNextEnabled(canSelectNext(it)) }
        view?.setCurrentAmount(BigDecimal(0))
    }

    fun restoreSelection() {
        if (state.type == BalanceType.OPTIONS) {
            state.history?.let {
                if (it.isEmpty()) return@restoreSelection

                // Same lookup as onStateLoaded: an exact balance match, or the last index when
                // there is none.
                val index =
                    if (Collections.binarySearch(it.toMutableList(), state.balance) >= 0) Collections.binarySearch(
                        it.toMutableList(), state.balance
                    ) else it.size - 1

                if (index >= 0) {
                    selectedIndex = index
                    view?.setCurrentAmount(it[index])
                    view?.setBackEnabled(true)
                    view?.setNextEnabled(false)
                }

            }
        } else {
            state.upperBound?.let { view?.setCurrentAmount(minOf(it, state.balance)) }
        }
    }

    fun selectFirst() {
        if (state.type == BalanceType.OPTIONS) {
            state.history?.let {
                if (it.isEmpty()) return@selectFirst

                view?.setCurrentAmount(it.first())
                view?.setBackEnabled(false)
                selectedIndex = 0
                view?.setNextEnabled(canSelectNext(it))
            }
        } else {
            // The lower bound becomes the current amount only when the balance covers it.
            state.lowerBound?.takeIf { state.balance >= it }?.let { view?.setCurrentAmount(it) }
        }
    }

    fun selectPrevious() {
        val history = state.history ?: return
        val oldIndex = selectedIndex
        // Stepping from index 2 shows history[1]; stepping from index 0 reaches -1 and shows zero
        // with back disabled.
        selectedIndex--
        if (oldIndex > 0) {
            view?.setCurrentAmount(history[selectedIndex])
        } else if (selectedIndex == -1) {
            view?.setCurrentAmount(BigDecimal(0))
        }
        view?.setNextEnabled(true)
        view?.setBackEnabled(selectedIndex > -1)
    }

    fun selectNext() {
        val history = state.history ?: return
        // Advances only when a next option exists and does not exceed the balance. With history
        // [10, 20, 50], balance 25 and index 1, it stays at 1 and next becomes disabled.
        if (history.size > selectedIndex + 1 && history[selectedIndex + 1] <= state.balance) {
            selectedIndex++
            view?.setCurrentAmount(history[selectedIndex])
        }

        view?.setNextEnabled(canSelectNext(history))
        view?.setBackEnabled(selectedIndex > -1)
    }

    private fun canSelectNext(history: Array<BigDecimal>) =
        history.size > selectedIndex + 1 && state.balance >= history[selectedIndex + 1]

    fun isValidInput(input: StringBuilder): Boolean {
        // With no upper bound, any input is accepted without parsing.
        val max = state.upperBound ?: return true

        val amount = if (input.isEmpty()) BigDecimal.ZERO
        else try {
            // Dropping a trailing point lets partial input like "12." parse as 12 while the user
            // types.
            BigDecimal(input.toString().removeSuffix("."))
        } catch (e: NumberFormatException) {
            ErrorLogger.e(e)
            return false
        }

        return amount <= max
    }

    fun applyBonusInput(input: String?) {
        // A comma decimal separator is accepted; null or unparsable input counts as zero.
        val value = input?.replace(",", ".")?.toBigDecimalOrNull() ?: BigDecimal.ZERO

        // Voluntary mode falls back to the whole balance as the minimum when lowerBound is null;
        // options mode has no minimum.
        val minOnBalance = if (state.type == BalanceType.VOLUNTARY) state.lowerBound ?: state.balance else BigDecimal(0)

        // The maximum is the smaller of the balance and upperBound.
        val maxOnState = state.upperBound?.let { minOf(state.balance, it) } ?: state.balance

        if (value > maxOnState) {
            view?.showErrorMessage(R.string.number_big_than_max)
        }

        if (value < minOnBalance && value != BigDecimal.ZERO) {
            view?.showErrorMessage(R.string.number_small_than_min)
        }

        // Zero is always accepted. With balance 100 and lowerBound 10, an input of 5 shows the
        // small-amount message and stops here, while 0 is stored and proceeds.
        if (value in minOnBalance..maxOnState || value == BigDecimal.ZERO) {
            orderInteractor.setBalance(value)
            // The amount is stored on every accepted call, but only one user-id subscription runs
            // at a time.
            if (!paymentInProgress) {
                paymentInProgress = true
                compositeDisposable.add(
                    orderInteractor
                        .getUserIdStream()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { paymentInProgress = false }
                        .subscribe(::openOrderProcessing, ::handlePaymentError)
                )
            }
        }
    }

    private fun openOrderProcessing(orderId: Long) {
        // Session and counter are cleared before navigation, so the next order starts empty.
        orderInteractor.clearSession()
        orderInteractor.clearCounter()
        // The orders list becomes the new root under the processing screen; the callback clears
        // the bonus input if a view is still attached.
        router.newRootScreen(OrdersListScreen())
        router.navigateWithCallback(OrderProcessingScreen(orderId)) { view?.clearBonus() }
    }

    private fun handlePaymentError(e: Throwable) {
        val hiveApiException = e.toHiveApiException()
        // An API error with code -10070 posts ClientSubscriptionRequired on the bus instead of
        // opening the fail screen.
        if (hiveApiException?.code == -10070) {
            eventTracker.post(ClientSubscriptionRequired())
            view?.hideProgress()
        } else {
            ErrorLogger.d(e)

            // The fail screen gets a fixed previous-screen key and whether the throwable was a
            // network error.
            router.navigateTo(
                FailScreen(
                    FailScreenData(
                        previousScreenKey = "departureMapFragment",
                        isNetworkError = e.isNetworkError()
                    )
                )
            )
            view?.hideProgress()
        }

    }
}
