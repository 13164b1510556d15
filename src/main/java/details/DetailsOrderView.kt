/*
 * Moxy view for order details: it takes the checked service costs, an optional second cost list
 * and a currency sign, and only the latest call is replayed on reattach.
 */
package details

import app.ride.ServiceCost
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface DetailsOrderView : MvpView {
    fun showCheckResults(resultCheckItemsList: ArrayList<ServiceCost>, list: ArrayList<ServiceCost>?, sign: String)
}
