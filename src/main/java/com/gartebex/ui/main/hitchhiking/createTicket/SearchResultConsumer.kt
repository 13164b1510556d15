package com.gartebex.ui.main.hitchhiking.createTicket

import app.ride.HitchhikeLoad

internal object SearchResultConsumer: (Pair<List<*>, HitchhikeLoad>) -> Unit {
    override fun invoke(searchResult: Pair<List<*>, HitchhikeLoad>) {
        val request = searchResult.second
        request.successAction(searchResult.first)
    }
}
