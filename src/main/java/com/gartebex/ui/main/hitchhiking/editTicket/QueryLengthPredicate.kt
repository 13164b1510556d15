/*
 * Filters search requests: passes an empty query or one of two or more characters, so "a" is
 * rejected.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

import app.ride.LoadHitchhikeUiModel

internal object QueryLengthPredicate : (LoadHitchhikeUiModel) -> Boolean {
    override fun invoke(v: LoadHitchhikeUiModel): Boolean {
        return if (v.query.length > 1 || v.query.isEmpty()) true else false
    }
}
