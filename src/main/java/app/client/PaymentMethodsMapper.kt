package app.client

import app.geo.mapping.PaymentPreference
import app.geo.mapping.toPaymentMethod
import app.network.model.PaymentMethodNetworkModel

object PaymentMethodsMapper : (List<PaymentMethodNetworkModel>) -> List<PaymentPreference.PaymentItem> {
    override fun invoke(input: List<PaymentMethodNetworkModel>): List<PaymentPreference.PaymentItem> =
            input.map { it.toPaymentMethod() }
}
