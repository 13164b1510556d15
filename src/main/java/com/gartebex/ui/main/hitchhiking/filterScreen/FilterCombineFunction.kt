/*
 * Pairs the addresses loaded for a filter model with that same model, so the result can later
 * reach that model's own callback.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import io.reactivex.rxjava3.core.Single
import app.ride.LoadHitchhikeUiModel

internal class FilterCombineFunction(private val presenter: HitchhikingFilterPresenter) : Function1<LoadHitchhikeUiModel, Any> {
  override fun invoke(it: LoadHitchhikeUiModel): Any {
    return io.reactivex.rxjava3.kotlin.Singles.zip(presenter.loadAddresses(it), Single.just(it))
  }
}
