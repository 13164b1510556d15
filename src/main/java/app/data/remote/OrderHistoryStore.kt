package app.data.remote

import io.reactivex.rxjava3.core.x_2

import app.ride.ClientAddress

interface OrderHistoryStore {
    fun setOrderId(id: Long?)

    fun getOrderDetails(id: Long?): x_2<*>

    fun getOrderId(): Long?
    fun getOrderHistory(): x_2<List<ClientAddress>>
    fun deleteHistoryOrder(id: Long): io.reactivex.rxjava3.core.b_2
}
