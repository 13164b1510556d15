package com.gartebex.ui.main.hitchhiking.createTicket

import app.ride.HitchhikeLoad

internal object QueryValidFilter: (HitchhikeLoad) -> Boolean {
    override fun invoke(load: HitchhikeLoad) =
        load.query.length > 1 || load.query.isEmpty()
}
