package com.gartebex.ui.main.hitchhiking.filterScreen

import app.ride.HitchhikeLoad

internal object FilterActionInvoker : Function1<Pair<out Any?, out Any?>, Unit> {
  override fun invoke(it: Pair<out Any?, out Any?>) {
    (it.second as HitchhikeLoad).successAction.invoke(it.first)
  }
}
