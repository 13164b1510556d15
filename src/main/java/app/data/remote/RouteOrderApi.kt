package app.data.remote

import io.reactivex.rxjava3.core.Single

import java.util.ArrayList

interface RouteOrderApi {
    fun createRouteOrder(s: ArrayList<Number>): Single<app.ride.EstimationsOrder>
    fun getCountStream(): io.reactivex.rxjava3.core.Flowable<Int>

    // Minutes until the nearest car of the selected tariff arrives (-1: unknown)
    fun observeEstimations(): io.reactivex.rxjava3.core.Flowable<Int> = getCountStream()
}
