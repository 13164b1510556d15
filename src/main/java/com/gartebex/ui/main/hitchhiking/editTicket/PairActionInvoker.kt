package com.gartebex.ui.main.hitchhiking.editTicket

import app.ride.HitchhikeLoad

internal object PairActionInvoker : (Pair<Any, HitchhikeLoad>) -> Unit {
    override fun invoke(v: Pair<Any, HitchhikeLoad>) {
        v.second.successAction.invoke(v.first)
    }
}
