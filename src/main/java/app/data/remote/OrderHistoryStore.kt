package app.data.remote

import io.reactivex.rxjava3.core.Single

import app.ride.ClientAddress

interface OrderHistoryStore {
    fun setOrderId(id: Long?)

    fun getOrderDetails(id: Long?): Single<*>

    fun getOrderId(): Long?
    fun getOrderHistory(): Single<List<ClientAddress>>
    fun deleteHistoryOrder(id: Long): io.reactivex.rxjava3.core.b_2
}
