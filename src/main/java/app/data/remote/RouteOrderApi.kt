package app.data.remote

import io.reactivex.rxjava3.core.Single

import java.util.ArrayList

interface RouteOrderApi {
    fun createRouteOrder(s: ArrayList<Number>): Single<*>
    fun getCountStream(): io.reactivex.rxjava3.core.Flowable<Int>
}
