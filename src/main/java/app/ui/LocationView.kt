/*
 * Moxy view that receives a location; only its latest call is kept for replay.
 */
package app.ui

import android.location.Location
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface LocationView : MvpView {
    fun showLocation(location: Location)
}
