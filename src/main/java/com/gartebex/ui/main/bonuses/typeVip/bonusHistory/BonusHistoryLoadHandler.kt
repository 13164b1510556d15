/*
 * Wraps the presenter's transactions-loaded callback as a function value, forwarding each list to
 * BonusHistoryPresenter.onTransactionsLoaded with the bound presenter.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import app.ride.Transaction

class BonusHistoryLoadHandler(private val presenter: BonusHistoryPresenter) : ((List<Transaction>) -> Unit) {
    override fun invoke(dayStats: List<Transaction>) = BonusHistoryPresenter.onTransactionsLoaded(presenter, dayStats)
}
