/*
 * Returns a shallow copy of the bonus history list: a new ArrayList that shares the same elements.
 */
package app.client

import app.network.model.BonusHistoryNetworkModel

object LoyaltyDayStatMapper : (ArrayList<BonusHistoryNetworkModel>) -> ArrayList<BonusHistoryNetworkModel> {
    override fun invoke(input: ArrayList<BonusHistoryNetworkModel>): ArrayList<BonusHistoryNetworkModel> {
        return ArrayList(input)
    }
}
