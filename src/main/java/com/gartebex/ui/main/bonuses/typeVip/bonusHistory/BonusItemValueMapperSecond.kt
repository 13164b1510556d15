package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import app.ride.DayStat

object BonusItemValueMapperSecond : ((DayStat) -> Any) {
    override fun invoke(dayStat: DayStat): Any {
        return dayStat.month
    }
}
