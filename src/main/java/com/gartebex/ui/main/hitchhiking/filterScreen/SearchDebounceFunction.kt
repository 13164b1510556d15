/*
 * Chooses a delay from the length of the search query and returns it as a one-shot timer.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import app.ride.LoadHitchhikeUiModel

internal class SearchDebounceFunction(private val presenter: HitchhikingFilterPresenter) : Function1<LoadHitchhikeUiModel, Observable<out Long>> {
  override fun invoke(load: LoadHitchhikeUiModel): Observable<out Long> {
    // Only a two-character query waits a full second; an empty query waits 200 ms, and one or
    // three-plus characters wait 300 ms.
    return when {
      load.query.isEmpty() ->
        Observable.timer(200, TimeUnit.MILLISECONDS)
      load.query.length == 2 ->
        Observable.timer(1, TimeUnit.SECONDS)
      else ->
        Observable.timer(300, TimeUnit.MILLISECONDS)
    }
  }
}
