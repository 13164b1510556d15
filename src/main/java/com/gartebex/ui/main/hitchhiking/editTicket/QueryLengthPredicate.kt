package com.gartebex.ui.main.hitchhiking.editTicket

import app.ride.HitchhikeLoad

internal object QueryLengthPredicate : (HitchhikeLoad) -> Boolean {
    override fun invoke(v: HitchhikeLoad): Boolean {
        return if (v.query.length > 1 || v.query.isEmpty()) true else false
    }
}
