/*
 * Fetches promo amounts; by default activatePromoCode just passes its code to getPromoCode.
 */
package app.data.remote

import io.reactivex.rxjava3.core.Single

import app.ride.MoneyAmount

interface PromoCodeApi {
    fun getPromoCode(category: String): Single<MoneyAmount>

    fun activatePromoCode(promoCode: String): Single<MoneyAmount> = getPromoCode(promoCode)
}
