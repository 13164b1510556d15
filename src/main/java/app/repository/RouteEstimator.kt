/*
 * Builds a route estimation request from repository state and exposes a stream of tariff counts.
 * createRouteOrder fails at once if no tariffs are given. Otherwise it collects item positions and
 * turns each tariff into a TariffSelection. It packs these with account, route state and pickup
 * point into an OrderDraft, sends that through observeStatus and maps the reply to an
 * EstimationsOrder. getCountStream only relays whatever is pushed into tariffSubject.
 */
package app.repository

import app.client.AppRepository
import app.data.remote.RouteOrderApi
import app.geo.mapping.toAccountDto
import app.geo.mapping.toEstimationsOrder
import app.geo.mapping.toLatLngPair
import app.network.model.OrderDraft
import app.network.model.TariffSelection
import app.ride.EstimationsOrder
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import app.network.model.GpsPositionNetworkModel

class RouteEstimator(private val generalDataSource:AppRepository)
    : RouteOrderApi {
    /**
     * Replays the latest count to each new subscriber; this class only reads it, so values must be
     * pushed from elsewhere.
     */
    internal val tariffSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    internal val dataSource get() = generalDataSource
    /**
     * LATEST keeps only the newest count when a subscriber lags, dropping intermediate ones.
     */
    private val tariffFlowable = tariffSubject.toFlowable(BackpressureStrategy.LATEST)

    override fun createRouteOrder(tariffs: ArrayList<Number>): Single<EstimationsOrder> {
        if(tariffs.isEmpty()){
            return Single.error(Throwable("no tariffs for estimate"))
        }
        // The selected item's position, when present, goes first, followed by every item's
        // position; items without a position are skipped.
        val items = mutableListOf<GpsPositionNetworkModel>().apply {
            generalDataSource.getSelectedItem()?.let {
                it.addressRef.position?.let {
                    geoPoint-> add( geoPoint.toLatLngPair())

                }
            }
            addAll(generalDataSource.getAllAppItems().map {it.addressRef.position}.mapNotNull {

                it?.toLatLngPair()})
        }

        val accountId = generalDataSource.getCurrency().toAccountDto()
        // Example: tariffs [3, 7] with cached status id 7 give TariffSelection(3, null) and
        // TariffSelection(7, ids of route-map entries for 7 that are selected or enabled); with no
        // cached status or map entry, the ids are null.
        val userRatio = tariffs.map {
            val id = it.toLong()
            val selectedIds = generalDataSource.getCachedStatus()?.let { status->
                if(id ==status.id){
                    val routeMap = generalDataSource.getCachedStatus()?.id?.let { id->
                        generalDataSource.getRouteMap()[id]
                    }

                    routeMap?.run {
                        filter { it.selected || it.isEnabled }.map {
                            it.id
                        }

                    }
                }else null
            }

            TariffSelection(id, selectedIds)

        }

        val draft = OrderDraft(accountId,items,userRatio,generalDataSource.getRouteState(),
            generalDataSource.getSelectedItem()?.pickupPointIdValue())


      // A null or empty route fails the Single without calling observeStatus.
      val  source: Single<EstimationsOrder> = if(!draft.route.isNullOrEmpty()) {
          // The reply is emitted 100 ms after it arrives.
          generalDataSource.observeStatus(draft).delay(100L,TimeUnit.MILLISECONDS)
              .map { it.toEstimationsOrder() }
        } else{
          Single.error(Throwable("Route is empty"))
      }
        // EtaUpdater runs only on success; errors reach the caller unchanged.
        return source.doOnSuccess(EtaUpdater(this))

    }

    override fun getCountStream(): Flowable<Int> = tariffFlowable

}
