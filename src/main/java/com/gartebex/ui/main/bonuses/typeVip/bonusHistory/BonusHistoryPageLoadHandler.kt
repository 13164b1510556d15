package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import app.ride.DayStat

class BonusHistoryPageLoadHandler(private val presenter: BonusHistoryPresenter) : ((List<DayStat>) -> Unit) {
    override fun invoke(dayStats: List<DayStat>) = presenter.onDayStatsLoaded(dayStats)
}
