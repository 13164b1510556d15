/*
 * Converts network Transaction objects into app.ride.Transaction values through toConfig, one
 * result for each input, in the same order.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import app.geo.mapping.toConfig
import app.network.model.Transaction

object BonusHistoryDtoListMapper : ((ArrayList<Transaction>) -> List<app.ride.Transaction>) {

    override fun invoke(transactions: ArrayList<Transaction>): List<app.ride.Transaction> {
        return transactions.map { transaction -> transaction.toConfig() }
    }
}
