/*
 * Runs presenter.searchAddresses for a request and zips the resulting Single with the request
 * itself, so each emission is a Pair of results and originating model, the shape PairActionInvoker
 * unpacks.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.zipWith
import app.ride.LoadHitchhikeUiModel

internal class SearchResultsZipper(private val presenter: HitchhikingEditTicketPresenter) : (LoadHitchhikeUiModel) -> Any {
    override fun invoke(request: LoadHitchhikeUiModel): Any {
        return presenter.searchAddresses(request)
                .zipWith(Single.just(request))
    }
}
