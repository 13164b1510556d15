/*
 * Unpacks a results-and-request pair and feeds the first element, cast to a NamedOption list, to
 * the request's successAction.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

import app.ride.LoadHitchhikeUiModel
import app.ride.NamedOption

internal object PairActionInvoker : (Pair<Any, LoadHitchhikeUiModel>) -> Unit {
    override fun invoke(v: Pair<Any, LoadHitchhikeUiModel>) {
        v.second.successAction.invoke(v.first as List<NamedOption>)
    }
}
