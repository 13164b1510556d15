/*
 * Takes a search result paired with the request that produced it.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

import app.ride.LoadHitchhikeUiModel
import app.ride.NamedOption

internal object SearchResultConsumer: (Pair<List<NamedOption>, LoadHitchhikeUiModel>) -> Unit {
    override fun invoke(searchResult: Pair<List<NamedOption>, LoadHitchhikeUiModel>) {
        val request = searchResult.second
        // Hands the found options to that same request's successAction, so each request receives
        // its own results.
        request.successAction(searchResult.first)
    }
}
