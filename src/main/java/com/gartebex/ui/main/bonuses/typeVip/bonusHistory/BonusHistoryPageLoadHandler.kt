/*
 * Function object that hands loaded day statistics to BonusHistoryPresenter.onDayStatsLoaded along
 * with its bound presenter, so it can serve as a load callback.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import app.ride.ResultDayStat

class BonusHistoryPageLoadHandler(private val presenter: BonusHistoryPresenter) : ((List<ResultDayStat>) -> Unit) {
    override fun invoke(dayStats: List<ResultDayStat>) = BonusHistoryPresenter.onDayStatsLoaded(presenter, dayStats)
}
