package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import app.geo.mapping.toConfig
import app.network.model.Transaction

object BonusHistoryDtoListMapper : ((ArrayList<Transaction>) -> List<Any>) {

    override fun invoke(transactions: ArrayList<Transaction>): List<Any> {
        return transactions.map { transaction -> transaction.toConfig() }
    }
}
