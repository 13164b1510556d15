package app.repository

import app.client.AppRepository
import app.data.remote.OrderApi
import app.geo.mapping.toConnectionRef
import app.geo.mapping.toDetails
import app.geo.mapping.toReceipt
import app.geo.mapping.toRecord
import app.network.model.CommentNetworkModel
import app.network.model.OptionIdsNetworkModel
import app.network.model.PaymentRequest
import app.ride.ClientAddress
import java.math.BigDecimal
import java.util.Collections

/** The active orders: their state, changes and the addresses of the order on screen (OrderApi over AppRepository). */
class OrderManager(private val generalDataSource: AppRepository) : OrderApi {

    // POST 1.0/orders/{id}/prolong, minutes of search
    override fun loadOrderPage(page: Int, orderId: Long) = generalDataSource.prolongOrder(page, orderId)

    // The chat notifications of the order are read
    override fun getDriverLocation(orderId: Long) = generalDataSource.deferRecordById(orderId)

    // GET 2.2/orders
    override fun getOrders() = generalDataSource.getActiveOrders()

    override fun loadActiveOrders() = getOrders()

    override fun removeOrder(orderId: Long) = generalDataSource.setOrderId(orderId)

    override fun observeOrderStream(orderId: Long) = generalDataSource.getAddress(orderId)

    // DELETE 1.0/orders/{id}
    override fun cancelOrder(orderId: Long) = generalDataSource.deferDelete(orderId)

    // POST 2.0/orders/{id}/payment-method
    override fun updateOrderPayment(orderId: Long, request: PaymentRequest) = generalDataSource.deferUpdateStatus(orderId, request)

    override fun clearCache() = generalDataSource.setOrderId(-1L)

    // PUT 1.0/orders/{id}/route with the addresses set by setSavedAddresses / setOrder
    override fun confirmOrder(orderId: Long) = generalDataSource.deferAddresses(orderId, getSavedOrderIds())

    override fun getCurrentOrderId() = generalDataSource.getCurrentOrderId()

    // GET 1.0/orders/{id}/chat
    override fun getChatPath(orderId: Long) = generalDataSource.observeLong(orderId).map { it.toConnectionRef() }

    // GET 2.6/orders/{id}
    override fun getOrderInfo(orderId: Long) = generalDataSource.observeTransaction(orderId).map { it.toDetails().toRideOrder() }

    // GET 1.0/orders/{id}/finished
    override fun getOrderInfoFinished(orderId: Long) = generalDataSource.observeStatement(orderId).map { it.toReceipt() }

    override fun selectOrder(orderId: Long) = generalDataSource.setCurrentOrderId(orderId)

    override fun fetchOrderInfo(orderId: Long) = getOrderInfo(orderId)

    // GET 1.0/orders/{id}/fix-cost
    override fun addTip(orderId: Long, tip: BigDecimal) = generalDataSource.updateFixAmount(orderId, tip)

    // The chat screen is shown (no chat notification while it is)
    override fun resetOrder() = generalDataSource.setFlagActive(true)

    // POST 1.0/orders/{id}/options
    override fun editOrder(orderId: Long, network: OptionIdsNetworkModel) = generalDataSource.deferInsertItem(orderId, network)

    // Moves an address of the order from one position to another
    override fun setRating(orderId: Int, rating: Int) {
        val addresses = getSavedOrderIds()
        for (i in orderId until rating) Collections.swap(addresses, i, i + 1)
        for (i in orderId downTo rating + 1) Collections.swap(addresses, i, i - 1)
    }

    // POST 1.0/orders/{id}/comment
    override fun changeOrder(orderId: Long, request: CommentNetworkModel) = generalDataSource.deferUpdateItem(orderId, request)

    override fun getSavedOrderIds() = generalDataSource.getProcessingAddresses()

    // The rating given to the finished order
    override fun setOrderStatus(orderId: Int) = generalDataSource.setCount(orderId)

    override fun getPendingCount() = generalDataSource.getCount()

    // GET 1.0/orders/{id}/coming
    override fun getOrderRoute(orderId: Long) = generalDataSource.deferOne(orderId)

    override fun getOrderIds(orderId: Long) = generalDataSource.getAddressIds(orderId)

    // POST 1.0/orders/{id}/submission-details
    override fun updateOrderOption(orderId: Long, request: ClientAddress.Details) =
        generalDataSource.deferInsertStatus(orderId, request.toRecord())

    override fun clearOrders() = generalDataSource.setFlagActive(true)

    override fun stopTracking() = generalDataSource.setFlagActive(false)

    override fun setOrderComment(orderId: Long, comment: String) {
        generalDataSource.getOrderComments()[orderId] = comment
    }

    override fun setSavedAddresses(storedAddresses: ArrayList<*>) {
        getSavedOrderIds().apply { clear(); addAll(storedAddresses.filterIsInstance<ClientAddress>()) }
    }

    override fun setOrder(order: ClientAddress) {
        getSavedOrderIds().add(order)
    }

    override fun setTariffId(tariffId: Int) {
        getSavedOrderIds().removeAt(tariffId)
    }

    // GET 1.0/orders/{id}/request-driver-call
    override fun requestDriverCall(orderId: Long) = generalDataSource.requestDriverCall(orderId)

    // GET 1.0/feedback/suggestions for the rate given (RatingPresenter)
    fun loadOrders(rate: Int) = generalDataSource.observeAllByType(rate)

    // POST 1.1/orders/{id}/feedback
    fun updateOrder(orderId: Long, feedback: app.ride.Feedback) = generalDataSource.sendFeedback(orderId, feedback)
}
