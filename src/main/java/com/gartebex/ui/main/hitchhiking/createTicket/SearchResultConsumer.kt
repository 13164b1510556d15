package com.gartebex.ui.main.hitchhiking.createTicket

import app.ride.LoadHitchhikeUiModel

internal object SearchResultConsumer: (Pair<List<*>, LoadHitchhikeUiModel>) -> Unit {
    override fun invoke(searchResult: Pair<List<*>, LoadHitchhikeUiModel>) {
        val request = searchResult.second
        request.successAction(searchResult.first)
    }
}
