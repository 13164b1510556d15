/*
 * Declares what the order-completion screen can be told: order info, the price's whole and
 * fractional parts, the currency sign and the rating. Each keeps only its latest call for replay.
 */
package completion

import app.ride.RideOrder
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface OrderCompletionView : MvpView {
    fun showOrderInfo(orderInfo: RideOrder)
    fun setIntPartOfPrice(intPartOfPrice: String)
    fun setFractionalPartOfPrice(fractionalPartOfPrice: String)
    fun setCurrencySign(currencySign: String)
    fun setRating(rating: Int)
}
