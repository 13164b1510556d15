/*
 * Converts each network PaymentMethod into a PaymentItem with toPaymentMethod, keeping list order
 * and size.
 */
package app.client

import app.geo.mapping.PaymentPreference
import app.geo.mapping.toPaymentMethod
import app.network.model.PaymentMethod

object PaymentMethodsMapper : (List<PaymentMethod>) -> List<PaymentPreference.PaymentItem> {
    override fun invoke(input: List<PaymentMethod>): List<PaymentPreference.PaymentItem> =
            input.map { it.toPaymentMethod() }
}
