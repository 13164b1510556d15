/*
 * Declares the remote calls for hitchhike orders: listing trips by ticket parameters, getting
 * price options, creating, editing and deleting orders, and reading client, driver and history
 * tickets. Reads return RxJava Singles, which emit one value or an error. Writes with no result
 * return Completables, which only signal success or failure. Creation is the exception and emits
 * an EmptyMarker.
 */
package app.data.remote

import io.reactivex.rxjava3.core.Single

import app.network.model.OrderRequest

import app.ride.BookingRequest
import app.ride.ClientTicket
import app.ride.EmptyMarker
import app.ride.OrderDetails
import app.ride.RequestDriversTicketsParams
import app.ride.TripRequest
import app.ride.NamedOption

interface HitchhikeApi {
    fun getHitchhikeOrders(params: RequestDriversTicketsParams): Single<List<TripRequest>>
    fun getPriceEstimate(type: String, orderId: Long?): Single<List<NamedOption>>
    fun createHitchhikeOrder(request: OrderRequest): Single<EmptyMarker>
    fun deleteHitchhikeHistoryOrder(orderId: Long): io.reactivex.rxjava3.core.Completable
    fun deleteHitchhikeOrder(orderId: Long): io.reactivex.rxjava3.core.Completable
    fun editHitchhikeOrder(orderId: Long, request: OrderRequest): io.reactivex.rxjava3.core.Completable
    fun getClientTickets(): Single<List<ClientTicket>>
    fun getDriverTicket(orderId: Long, driverId: Long): Single<BookingRequest>
    fun getHistoryTickets(limit: Long?, offset: Int?): Single<List<OrderDetails>>
    fun getHitchhikeStatus(): Single<Boolean>
}
