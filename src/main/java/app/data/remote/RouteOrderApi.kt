package app.data.remote

import io.reactivex.rxjava3.core.x_2

import java.util.ArrayList

interface RouteOrderApi {
    fun createRouteOrder(s: ArrayList<*>): x_2<*>
    fun getCountStream(): io.reactivex.rxjava3.core.f_2<Int>
}
