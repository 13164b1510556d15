/*
 * Hands a loaded options list to the model's success callback by unpacking the pair that
 * FilterCombineFunction's zip produces.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import app.ride.LoadHitchhikeUiModel
import app.ride.NamedOption

internal object FilterActionInvoker : Function1<Pair<out Any?, out Any?>, Unit> {
  override fun invoke(it: Pair<out Any?, out Any?>) {
    (it.second as LoadHitchhikeUiModel).successAction.invoke(it.first as List<NamedOption>)
  }
}
