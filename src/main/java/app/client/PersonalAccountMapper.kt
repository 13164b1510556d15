/*
 * Converts a network Balance into a personal-account payment preference, keeping its currency and
 * parsing its balance text.
 */
package app.client

import app.geo.mapping.PaymentPreference
import app.network.model.Balance

object PersonalAccountMapper : (Balance) -> PaymentPreference.PersonalAccountPayment {
    override fun invoke(input: Balance): PaymentPreference.PersonalAccountPayment {
        val currency = input.currency
        // Missing or unparseable balance text, such as "abc", becomes 0f rather than throwing.
        val balanceAmount = input.balance?.toFloatOrNull() ?: 0f
        return PaymentPreference.PersonalAccountPayment(balanceAmount, currency, 7999)
    }
}
