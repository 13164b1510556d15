/*
 * Pages through order history for the history screen, keeping every loaded order in a shared list.
 * The first attach starts loading, and each later request passes the id of the last loaded order.
 * On every attach, an order id left in the store is removed from the list and the view, then
 * cleared. Routing opens order details or leaves the screen.
 */
package com.gartebex.ui.main.history

import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.HistoryDetailsScreen
import app.data.remote.OrderHistoryStore
import logging.ErrorLogger
import io.reactivex.rxjava3.core.Single
import moxy.InjectViewState
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import ru.terrakok.cicerone.Router
import app.ride.ShortOrderInfo
import app.history.HistoryView
import java.util.concurrent.TimeUnit

@InjectViewState
class HistoryPresenter(
    private val router: Router,
    private val historyUseCase: OrderHistoryStore
) : BasePresenter<HistoryView>() {

    val orders = arrayListOf<ShortOrderInfo>()

    /**
     * Set once an empty page arrives, after which no more pages are requested.
     */
    private var allOrdersLoaded: Boolean = false
    private var loading: Boolean = false

    private fun findOrderIndex(orderId: Long): Int {
        // Gives -1 when no order has this id, so nothing is removed.
        return orders.indexOfFirst { it.id == orderId }
    }

    private fun onOrdersLoaded(orders: List<ShortOrderInfo>) {
        if (orders.isEmpty()) {
            allOrdersLoaded = true
        } else {
            this.orders.addAll(orders)
            viewState.showProgress()
            loading = false
        }
    }

    private fun removeOrderById(orderId: Long) {
        Single.fromCallable { findOrderIndex(orderId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ position ->
                if (position > -1) {
                    this.orders.removeAt(position)
                    // The index is taken before removal, so the view drops the same row as the
                    // list.
                    viewState.removeItem(position)
                }
            }, { ErrorLogger.log(it) })
            .also { compositeDisposable.add(it) }
    }

    override fun attachView(view: HistoryView) {
        super.attachView(view)
        historyUseCase.orderId?.also {
            removeOrderById(it)
            // Cleared so that the same order is removed only once.
            historyUseCase.orderId = null
        }
    }

    fun loadMoreOrders() {
        if (loading || allOrdersLoaded) return
        loading = true
        // On the first call the list is empty, so the id passed is null.
        execute(
            (historyUseCase.getOrderDetails(orders.lastOrNull()?.id) as Single<List<ShortOrderInfo>>)
                .delay(200, TimeUnit.MILLISECONDS),
            { onOrdersLoaded(it) },
            {
                ErrorLogger.log(it)
                loading = false
                viewState.hideProgress()
            }
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadMoreOrders()
    }

    fun showOrderDetails(order: ShortOrderInfo) {
        router.navigateTo(HistoryDetailsScreen(order))
    }

    fun goBack() {
        router.exit()
    }
}
