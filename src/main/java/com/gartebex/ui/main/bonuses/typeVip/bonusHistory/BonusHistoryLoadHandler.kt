package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import app.ride.DayStat

class BonusHistoryLoadHandler(private val presenter: BonusHistoryPresenter) : ((List<DayStat>) -> Unit) {
    override fun invoke(dayStats: List<DayStat>) = presenter.onTransactionsLoaded(dayStats)
}
