/*
 * Returns the month number of a day stat as an untyped value for callers that expect Any.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import app.ride.ResultDayStat

object BonusItemValueMapperSecond : ((ResultDayStat) -> Any) {
    override fun invoke(dayStat: ResultDayStat): Any {
        return dayStat.month
    }
}
