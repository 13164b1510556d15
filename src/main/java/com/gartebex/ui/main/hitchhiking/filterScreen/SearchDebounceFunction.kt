package com.gartebex.ui.main.hitchhiking.filterScreen

import io.reactivex.rxjava3.core.o_2
import java.util.concurrent.TimeUnit
import app.ride.LoadHitchhikeUiModel

internal class SearchDebounceFunction(private val presenter: HitchhikingFilterPresenter) : Function1<LoadHitchhikeUiModel, o_2<out Long>> {
  override fun invoke(load: LoadHitchhikeUiModel): o_2<out Long> {
    return when {
      load.query.isEmpty() ->
        o_2.timer(200, TimeUnit.MILLISECONDS)
      load.query.length == 2 ->
        o_2.timer(1, TimeUnit.SECONDS)
      else ->
        o_2.timer(300, TimeUnit.MILLISECONDS)
    }
  }
}
