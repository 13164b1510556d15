/*
 * Screen command for the order waiting screen; the view state keeps only the newest car info and
 * replays it to a reattached view.
 */
package waiting

import app.ride.WaitingCarInfo
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface OrderWaitingView : MvpView {
    fun showCarInfo(carInfo: WaitingCarInfo)
}
