/*
 * Moxy view for bonus history: month arrow states, transactions and day statistics, each keeping
 * only its latest call for replay on reattach.
 */
package history

import app.ride.ResultDayStat as DayStat
import app.ride.Transaction
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface BonusHistoryView : MvpView {
    fun setMonthArrows(isPreviousDisabled: Boolean, isNextDisabled: Boolean)
    fun showTransactions(transactionArrayList: ArrayList<Transaction>)
    fun showDayStats(resultDayStatList: ArrayList<DayStat>)
}
