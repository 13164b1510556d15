/*
 * Implements PromoCodeApi by wrapping the entered code in a ValueNetworkModel and returning the
 * data source's activation Single of the resulting MoneyAmount.
 */
package app.repository

import app.client.AppRepository
import app.data.remote.PromoCodeApi
import app.network.model.ValueNetworkModel
import app.ride.MoneyAmount
import io.reactivex.rxjava3.core.Single

class PromoRepository(generalDataSource: AppRepository) : PromoCodeApi {
    private val dataSource = generalDataSource

    override fun getPromoCode(valuePromoCode: String): Single<MoneyAmount> {
        return dataSource.activatePromoCode(ValueNetworkModel(valuePromoCode))
    }
}
