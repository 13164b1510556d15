/*
 * Accepts empty queries or those of two or more characters; a one-character query such as "a"
 * fails.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

import app.ride.LoadHitchhikeUiModel

internal object QueryValidFilter: (LoadHitchhikeUiModel) -> Boolean {
    override fun invoke(load: LoadHitchhikeUiModel) =
        load.query.length > 1 || load.query.isEmpty()
}
