/*
 * Wraps AppRepository with payment operations that return the data source's Single or Completable
 * unchanged, except card deletion. deleteCard adds a completion action through StaticCallRunnable
 * that calls the companion helper, which clears secure data when the stored payment method is the
 * deleted credit card.
 */
package app.repository

import app.client.AppRepository
import app.geo.mapping.PaymentPreference
import app.network.model.PaymentRedirectNetworkModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class PaymentRepository(generalDataSource: AppRepository) {
    private val dataSource = generalDataSource

    fun getPaymentMethods(): Single<PaymentRedirectNetworkModel> {
        return dataSource.observeTariffs()
    }

    fun deleteCard(id: String): Completable {
        // The action runs only after removal completes, so a failed removal leaves the selected
        // method as it was.
        return dataSource.removeById(id).doOnComplete(StaticCallRunnable(this, id))
    }

    fun getTariffList(): Single<List<PaymentPreference.PaymentItem>> {
        return dataSource.observeSummaryItems()
    }

    fun getCurrentPromo(): Single<PaymentPreference.PersonalAccountPayment> {
        return dataSource.observeSummary()
    }

    fun setActiveCard(id: String?): Completable {
        return dataSource.deferDeleteByKey(id)
    }

    companion object {
        /** deleteCard's completion action (StaticCallRunnable runs it). */
        @JvmStatic
        fun `deletePaymentCard$lambda0`(repository: PaymentRepository, id: String) {
            val dataSource = repository.dataSource
            // Drop the selected payment method if it was the removed card
            val card = dataSource.getPaymentMethod()
            // A different card id leaves secure data untouched.
            if (card.name == "credit_card" && card.code == id) {
                dataSource.clearSecureData()
            }
        }
    }
}
