/*
 * Declares what the presenter asks of the main menu screen through Moxy, where each annotation
 * sets what the view state replays to a view that attaches later. Profile info, bonuses and
 * payment preference keep only their latest call for replay. showAppInfo, with
 * SingleStateStrategy, empties the queue and stays alone in it. Every other command uses
 * SkipStrategy and reaches only the views attached when it is called.
 */
package mainmenu

import app.geo.mapping.PaymentPreference
import app.ride.ClientInfo
import app.ride.MenuItem
import app.ride.PriceDraft
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

interface MainMenuView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProfileInfo(info: ClientInfo)
    @StateStrategyType(SingleStateStrategy::class)
    fun showAppInfo(info: String)
    @StateStrategyType(SkipStrategy::class)
    fun showHitchhiker()
    @StateStrategyType(SkipStrategy::class)
    fun hideHitchhiker()
    @StateStrategyType(SkipStrategy::class)
    fun showPromo()
    @StateStrategyType(SkipStrategy::class)
    fun hidePromo()
    @StateStrategyType(SkipStrategy::class)
    fun showShareAndEarn(isVisible: Boolean)
    @StateStrategyType(SkipStrategy::class)
    fun setFullNavigationInterface()
    @StateStrategyType(SkipStrategy::class)
    fun setShortNavigationInterface()
    @StateStrategyType(SkipStrategy::class)
    fun hideDispatcherCallButton()
    @StateStrategyType(SkipStrategy::class)
    fun showDispatcherCallButton()
    @StateStrategyType(SkipStrategy::class)
    fun hideSupportChat()
    @StateStrategyType(SkipStrategy::class)
    fun showShareDialog(promo: String)
    @StateStrategyType(SkipStrategy::class)
    fun setMenuItems(menuItems: List<MenuItem>)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBonuses(priceDraft: PriceDraft)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPayPreference(part: PaymentPreference.PaymentItem)
}
