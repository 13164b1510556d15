package app.data.remote

import io.reactivex.rxjava3.core.x_2

import app.ride.MoneyAmount

interface PromoCodeApi {
    fun getPromoCode(category: String): x_2<MoneyAmount>
}
