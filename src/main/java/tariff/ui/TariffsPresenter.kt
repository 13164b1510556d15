/*
 * Fetches tariff estimates from RouteOrderApi, caches them by tariff id, and pushes them to an
 * attached TariffView. onTariffSelected works out which requested ids are not cached yet. It
 * either serves the cache straight away or fetches only the missing ids. Results arrive on the
 * main thread in onDataLoaded, which merges them into the cache and then shows the selected
 * tariff's details. Call attachView before selecting a tariff. detachView drops the view, the
 * cache, the route and any pending request.
 */
package tariff.ui

import app.data.remote.RouteOrderApi
import app.ride.EstimationOrder
import app.ride.EstimationsOrder
import app.ride.GeoPoint
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.ErrorLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as ConsumerDisposable
import io.reactivex.rxjava3.kotlin.addTo as collectTo

class TariffsPresenter(
    private val repository: RouteOrderApi
) {
    /**
     * This holds only the latest request, so a new load cancels the previous one. The composite
     * lets detachView clear every request.
     */
    private var subscription: ConsumerDisposable<EstimationsOrder>? = null
    private val disposables = CompositeDisposable()

    private var view: TariffView? = null

    private var tariffs: List<GeoPoint>? = null
    private var surcharge: Double? = null

    /**
     * Insertion order is kept, so setEstimates lists tariffs in the order they were first loaded.
     */
    private val tariffsById = LinkedHashMap<Long, EstimationOrder>()

    fun clearTariffs() {
        tariffsById.clear()
    }

    private fun refreshTariffs(tariffId: Long) {
        view?.clearEstimates()
    }

    private fun showSelectedTariff(tariffId: Long) {
        val tariff = tariffsById[tariffId]
        val tariffTracks = tariffs

        if (tariff != null && tariffTracks != null) {
            view?.showTariffDetails(tariffId, tariff, tariffTracks, surcharge)
        }
    }

    fun onTariffSelected(tariffId: Long, orderIds: ArrayList<Long>) {
        val orders = ArrayList<Long>()
        orders.addAll(orderIds)

        // A tariffId of -1 is never added. For example, tariffId 5 with orderIds [3, 4] gives [3,
        // 4, 5].
        if (!orderIds.contains(tariffId) && tariffId != -1L) {
            orders.add(tariffId)
        }

        if (tariffsById.isEmpty()) {
            loadTariffs(tariffId, orders)
            return
        }

        // This keeps only the ids that are not cached. With 3 and 4 cached and orders [3, 4, 5],
        // the result is [5].
        val missingOrders = orders.mapNotNull {
            if (tariffsById.containsKey(it)) {
                return@mapNotNull null
            }
            return@mapNotNull it
        }

        if (missingOrders.isEmpty()) {
            view?.setEstimates(tariffsById)
            showSelectedTariff(tariffId)
            refreshTariffs(tariffId)
            return
        }

        loadTariffs(tariffId, missingOrders)
    }

    private fun loadTariffs(tariffId: Long, orderIds: List<Long>) {
        // Any request still running is cancelled, so an older response cannot overwrite a newer
        // selection.
        subscription?.dispose()
        view?.setSelectedTariff(tariffId)

        val singleTariff = repository.createRouteOrder(ArrayList(orderIds))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())

        subscription = singleTariff?.let { single ->
            ConsumerDisposable<EstimationsOrder>(
                { onDataLoaded(tariffId, it) },
                { ErrorLogger.d(it) }).also {
                single.subscribe(it)
                it.collectTo(disposables)
            }
        }
    }

    private fun onDataLoaded(selectedTariffId: Long, result: EstimationsOrder) {
        tariffs = result.route
        surcharge = result.distance

        result.estimationOrder.forEach {
            // submissionTime is divided by 60, and a result of 0 is raised to 1. A null value
            // becomes -1. For example, 45 becomes 1 and 150 becomes 2.
            it.submissionTime = (it.submissionTime?.div(60)?.let {
                if (it == 0L) 1 else it.toInt()
            } ?: -1).toLong()
            // An entry with an id that is already cached replaces the older entry.
            tariffsById[it.tariffId] = it
        }

        view?.setEstimates(tariffsById)
        refreshTariffs(selectedTariffId)
        showSelectedTariff(selectedTariffId)
    }

    fun attachView(tariffsView: TariffView) {
        if (tariffsView === this.view) return
        this.view = tariffsView
    }

    fun detachView() {
        this.view = null

        tariffs = null
        surcharge = null
        tariffsById.clear()

        subscription?.dispose()
        disposables.clear()
    }

    /**
     * This path skips loadTariffs, so it neither cancels a pending request nor calls
     * setSelectedTariff.
     */
    companion object {
        // Delivers an estimations result to the presenter, as ResultCallback does
        fun inflateEstimations(presenter: TariffsPresenter, order: EstimationsOrder, id: Long) =
            presenter.onDataLoaded(id, order)
    }
}
