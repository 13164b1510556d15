package app.data.remote

import io.reactivex.rxjava3.core.x_2

import app.network.model.OrderRequest

import app.ride.BookingRequest
import app.ride.ClientTicket
import app.ride.EmptyMarker
import app.ride.OrderDetails
import app.ride.RequestDriversTicketsParams
import app.ride.TripRequest

interface HitchhikeApi {
    fun getHitchhikeOrders(params: RequestDriversTicketsParams): x_2<List<TripRequest>>
    fun getPriceEstimate(type: String, orderId: Long?): x_2<*>
    fun createHitchhikeOrder(request: OrderRequest): x_2<EmptyMarker>
    fun deleteHitchhikeHistoryOrder(orderId: Long): io.reactivex.rxjava3.core.b_2
    fun deleteHitchhikeOrder(orderId: Long): io.reactivex.rxjava3.core.b_2
    fun editHitchhikeOrder(orderId: Long, request: OrderRequest): io.reactivex.rxjava3.core.b_2
    fun getClientTickets(): x_2<List<ClientTicket>>
    fun getDriverTicket(orderId: Long, driverId: Long): x_2<BookingRequest>
    fun getHistoryTickets(limit: Long?, offset: Int?): x_2<List<OrderDetails>>
    fun getHitchhikeStatus(): x_2<Boolean>
}
