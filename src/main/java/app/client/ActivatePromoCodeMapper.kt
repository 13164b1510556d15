/*
 * Converts a network amount into a MoneyAmount and throws NullPointerException when the amount is
 * null.
 */
package app.client

import app.network.model.AmountNetworkModel
import app.ride.MoneyAmount

object ActivatePromoCodeMapper : (AmountNetworkModel) -> MoneyAmount {
    override fun invoke(input: AmountNetworkModel): MoneyAmount = MoneyAmount(input.amount!!)
}
