/*
 * Serves order history and order details through an AppRepository, and keeps in memory one order
 * id that callers set.
 */
package app.repository

import app.client.AppRepository
import app.data.remote.OrderHistoryStore
import app.ride.ClientAddress
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class OrderDataRepository(private val generalDataSource: AppRepository) : OrderHistoryStore {

    /**
     * Starts as null and changes only through setOrderId; the other methods here never read it.
     */
    private var orderId: Long? = null

    override fun setOrderId(orderId: Long?) {
        this.orderId = orderId
    }

    override fun getOrderDetails(orderId: Long?): Single<*> {
        // When isLoggedIn is false, the trips for orderId are mapped to ClientTripHistory values.
        // When it is true, the result is a Single of an empty list.
        return if (!generalDataSource.isLoggedIn()) {
            generalDataSource.observeTripsById(orderId).map { HistoryOrderMapper(it) }
        } else {
            Single.just(emptyList<Nothing>())
        }
    }

    override fun getOrderId(): Long? {
        return orderId
    }

    override fun getOrderHistory(): Single<List<ClientAddress>> {
        // Each emitted list is mapped through ClientAddressListMapper.
        return generalDataSource.getOrderHistoryAddresses().map { ClientAddressListMapper(it) }
    }

    override fun deleteHistoryOrder(id: Long): Completable {
        return generalDataSource.removeOrderFromHistory(id)
    }
}
