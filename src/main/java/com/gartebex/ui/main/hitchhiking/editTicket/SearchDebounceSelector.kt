package com.gartebex.ui.main.hitchhiking.editTicket

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import app.ride.LoadHitchhikeUiModel

// Short delay for a cleared query, a longer one right after the second character.
internal class SearchDebounceSelector(private val presenter: HitchhikingEditTicketPresenter) : (LoadHitchhikeUiModel) -> Observable<Long> {
    override fun invoke(v: LoadHitchhikeUiModel): Observable<Long> =
            when {
                v.query.isEmpty() -> Observable.timer(200L, TimeUnit.MILLISECONDS)
                v.query.length == 2 -> Observable.timer(1L, TimeUnit.SECONDS)
                else -> Observable.timer(300L, TimeUnit.MILLISECONDS)
            }
}
