/*
 * Declares ride order operations that mix remote requests with local order state. Remote reads
 * return RxJava Singles, and actions with no result return Completables. Paging, payment, editing
 * and route calls return app.data.call wrappers typed with a star projection, so callers cannot
 * use the payload type without a cast. Plain setters, clearers and getters such as selectOrder,
 * setOrderComment, clearCache and getCurrentOrderId return directly and carry no asynchronous
 * result.
 */
package app.data.remote

import io.reactivex.rxjava3.core.Single

import java.math.BigDecimal
import java.util.ArrayList

import app.network.model.CommentNetworkModel
import app.network.model.OptionIdsNetworkModel
import app.network.model.PaymentRequest
import app.network.model.RouteStateNetworkModel

import app.ride.ClientAddress
import app.ride.ConnectionRef
import app.ride.Receipt
import app.ride.RideOrder

interface OrderApi {
    fun loadOrderPage(page: Int, orderId: Long): app.data.call.ApiCallWithData<*>
    fun getDriverLocation(orderId: Long): app.data.call.ApiCall

    fun getOrders(): Single<List<RouteStateNetworkModel>>

    fun removeOrder(orderId: Long)

    fun observeOrderStream(orderId: Long): app.data.stream.MappedSingle

    fun cancelOrder(orderId: Long): io.reactivex.rxjava3.core.Completable

    fun updateOrderPayment(orderId: Long, request: PaymentRequest): app.data.call.ApiCallWithData<*>
    fun clearCache()
    fun confirmOrder(orderId: Long): io.reactivex.rxjava3.core.Completable

    /**
     * The return type is a non-null Long, so an implementation must return some value even when no
     * order has been chosen.
     */
    fun getCurrentOrderId(): Long

    fun getChatPath(orderId: Long): Single<ConnectionRef>

    fun getOrderInfo(orderId: Long): Single<RideOrder>
    fun getOrderInfoFinished(orderId: Long): Single<Receipt>
    fun selectOrder(orderId: Long)
    fun fetchOrderInfo(orderId: Long): Single<RideOrder>
    fun addTip(orderId: Long, tip: BigDecimal): io.reactivex.rxjava3.core.Completable
    fun resetOrder()
    fun editOrder(orderId: Long, network: OptionIdsNetworkModel): app.data.call.ApiCallWithData<*>
    fun setRating(orderId: Int, rating: Int)

    fun changeOrder(id: Long, commentNetworkModel: CommentNetworkModel): app.data.call.ApiCallWithData<*>
    fun getSavedOrderIds(): ArrayList<ClientAddress>
    fun setOrderStatus(orderId: Int)
    /**
     * The count is nullable, so callers must treat a missing count separately from zero.
     */
    fun getPendingCount(): Int?
    fun getOrderRoute(orderId: Long): app.data.call.ApiCallWithData<*>
    fun getOrderIds(orderId: Long): Single<List<Long>>

    fun updateOrderOption(orderId: Long, request: ClientAddress.Details): app.data.call.ApiCallWithData<*>
    fun clearOrders()
    fun stopTracking()
    fun setOrderComment(orderId: Long, comment: String)
    fun setSavedAddresses(storedAddresses: ArrayList<*>)
    fun setOrder(order: ClientAddress)
    fun setTariffId(tariffId: Int)
    fun loadActiveOrders(): Single<List<RouteStateNetworkModel>>
    fun requestDriverCall(orderId: Long): io.reactivex.rxjava3.core.Completable
}
