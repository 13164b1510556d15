package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import app.ride.DayStat

object BonusItemValueMapper : ((DayStat) -> Any) {
    override fun invoke(dayStat: DayStat): Any {
        return dayStat.month
    }
}
