package com.gartebex.ui.main.hitchhiking.editTicket

import io.reactivex.rxjava3.core.o_2
import java.util.concurrent.TimeUnit
import app.ride.LoadHitchhikeUiModel

// Short delay for a cleared query, a longer one right after the second character.
internal class SearchDebounceSelector(private val presenter: HitchhikingEditTicketPresenter) : (LoadHitchhikeUiModel) -> o_2<Long> {
    override fun invoke(v: LoadHitchhikeUiModel): o_2<Long> =
            when {
                v.query.isEmpty() -> o_2.timer(200L, TimeUnit.MILLISECONDS)
                v.query.length == 2 -> o_2.timer(1L, TimeUnit.SECONDS)
                else -> o_2.timer(300L, TimeUnit.MILLISECONDS)
            }
}
