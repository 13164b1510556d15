/*
 * Holds the state behind the bonus history screen. On first attach it requests the first
 * transaction page and all day statistics from BonusRepository, mapping each result before handing
 * it to its load or error handler. Day statistics are kept sorted by year then month, and a
 * selected year and month decide which month's days reach the view. The month navigation methods
 * move that selection to the nearest stored month and refresh the arrows. Transaction pages are
 * chained by remembering the oft of the last transaction received, and failures are logged before
 * the screen is replaced by FailScreen.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.BonusInfoScreen
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import app.ui.events.isNetworkError
import history.BonusHistoryView
import app.geo.mapping.toConfig
import app.ride.ResultDayStat
import app.ride.Transaction
import moxy.InjectViewState
import app.repository.BonusRepository
import ru.terrakok.cicerone.Router

@InjectViewState
class BonusHistoryPresenter(historyRepository: BonusRepository, private val router: Router) : BasePresenter<BonusHistoryView>() {

    private val historyRepository: BonusRepository = historyRepository
    /**
     * Filled and sorted by onStatsLoaded. While it is empty, isEarliestMonth and isLatestMonth are
     * both true, so month navigation does nothing.
     */
    private val dayStats: ArrayList<ResultDayStat> = ArrayList()
    /**
     * Cursor for the next transaction page, taken from the last transaction of each non-empty
     * page.
     */
    private var lastTransactionId = 0L
    /**
     * Both stay 0 until the first non-empty stats load.
     */
    private var selectedYear = 0
    private var selectedMonth = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The two requests run independently, so either may finish first; the first transaction
        // page is requested with null rather than a cursor.
        subscribe(
                historyRepository.getTransactions(null)
                        .map(BonusHistoryDtoListMapper),
                BonusHistoryLoadHandler(this),
                BonusHistoryErrorHandler(this)
        )
        subscribe(
                historyRepository.getDayStats()
                        .map(BonusHistoryItemParser),
                BonusHistoryPageLoadHandler(this),
                BonusHistoryPageErrorHandler(this)
        )
    }

    fun onBackClicked() {
        router.exit()
    }

    fun openBonusInfo() {
        router.navigateTo(BonusInfoScreen())
    }

    fun loadTransactions() {
        // Requests the page after lastTransactionId, which is still 0 if no page has arrived yet.
        // Failures go to onStatsFailed, which ends on the same FailScreen as onTransactionsFailed.
        subscribe(historyRepository.getTransactions(lastTransactionId),
                onSuccess = { dto ->
                    val transaction = dto.map { item ->
                        item.toConfig()
                    }
                    onTransactionsPageLoaded(transaction as ArrayList<Transaction>)
                },
                onError = { error ->
                    onStatsFailed(this, error)
                }
        )
    }

    private fun onTransactionsPageLoaded(transactions: ArrayList<Transaction>) {
        // An empty page leaves both the cursor and the list untouched, so a later request asks
        // with the same cursor again.
        if (transactions.isEmpty()) return
        lastTransactionId = transactions.last().oft
        viewState.showTransactions(transactions)
    }

    fun showNextMonth() {
        // Does nothing when no later month exists, matching the disabled forward arrow.
        if (isLatestMonth()) return
        // Picks every stat in a later month; after sorting, the first one is the nearest later
        // month. Example: with (Y, 11) selected and stats in (Y, 12) and (Y+1, 1), the selection
        // moves to (Y, 12) and only that month's days are sent.
        var filteredData = dayStats.filter { dayStat ->
            (dayStat.year == selectedYear && dayStat.month > selectedMonth) || dayStat.year > selectedYear
        }
        filteredData = filteredData.sortedWith(compareBy({ it.year }, { it.month }))
        val resultData = ArrayList<ResultDayStat>()
        if (filteredData.isNotEmpty()) {
            selectedYear = filteredData.first().year
            selectedMonth = filteredData.first().month
            filteredData.forEach {
                if (it.year == selectedYear && it.month == selectedMonth) {
                    resultData.add(it)
                }
            }
        }
        viewState.showDayStats(resultData)
        viewState.setMonthArrows(isEarliestMonth(), isLatestMonth())
    }

    fun showPreviousMonth() {
        if (isEarliestMonth()) return
        // Mirrors showNextMonth: among earlier months, the last one after sorting is the nearest.
        // With (Y, 5) selected and stats in (Y-1, 12) and (Y, 3), the selection moves to (Y, 3).
        var filteredData = dayStats.filter { dayStat ->
            (dayStat.year == selectedYear && dayStat.month < selectedMonth) || dayStat.year < selectedYear
        }
        filteredData = filteredData.sortedWith(compareBy({ it.year }, { it.month }))
        val resultData = ArrayList<ResultDayStat>()
        if (filteredData.isNotEmpty()) {
            selectedYear = filteredData.last().year
            selectedMonth = filteredData.last().month
            filteredData.forEach {
                if (it.year == selectedYear && it.month == selectedMonth) {
                    resultData.add(it)
                }
            }
        }
        viewState.showDayStats(resultData)
        viewState.setMonthArrows(isEarliestMonth(), isLatestMonth())
    }

    private fun onStatsLoaded(stats: List<ResultDayStat>) {
        // An empty result keeps the previous stats and selection.
        if (stats.isNotEmpty()) {
            dayStats.clear()
            dayStats.addAll(stats)
            // The sort is stable, so each month's days stay together in the order they were
            // received.
            dayStats.sortWith(compareBy({ it.year }, { it.month }))
            // The screen starts on the latest month in the data.
            selectedYear = dayStats.last().year
            selectedMonth = dayStats.last().month
            val resultData = ArrayList<ResultDayStat>()
            dayStats.forEach {
                if (it.year == selectedYear && it.month == selectedMonth) {
                    resultData.add(it)
                }
            }
            viewState.showDayStats(resultData)
            viewState.setMonthArrows(isEarliestMonth(), isLatestMonth())
        }
    }

    private fun isEarliestMonth(): Boolean {
        // True when no stat lies before the selection, either in an earlier year or in the same
        // year with a smaller month. With (Y, 3) selected and stats only in (Y, 3) and (Y, 5), it
        // returns true.
        return dayStats.filter { dayStat ->
            (dayStat.year <= selectedYear && dayStat.month < selectedMonth) || dayStat.year < selectedYear
        }.isEmpty()
    }

    private fun isLatestMonth(): Boolean {
        // Mirror check for later months; with (Y, 5) selected and stats in (Y, 3) and (Y, 5), it
        // returns true.
        return dayStats.filter { dayStat ->
            (dayStat.year >= selectedYear && dayStat.month > selectedMonth) || dayStat.year > selectedYear
        }.isEmpty()
    }

    /**
     * These helpers take the presenter as an argument, which lets the companion reach its private
     * router and onTransactionsPageLoaded.
     */
    companion object {

        @JvmStatic
        fun onTransactionsFailed(presenter: BonusHistoryPresenter, throwable: Throwable) {
            timber.log.Timber.e(throwable)
            // replaceScreen swaps out the current screen instead of stacking on top of it, so
            // going back does not return to the failed history screen.
            presenter.router.replaceScreen(FailScreen(FailScreenData("bonusesTypeVipFragment", isNetworkError = throwable.isNetworkError())))
        }

        @JvmStatic
        fun onTransactionsLoaded(presenter: BonusHistoryPresenter, dto: List<Transaction>) {
            if (dto.isNotEmpty()) {
                // The cast requires the caller to pass an ArrayList; an empty list is ignored
                // before the cast is reached.
                val transactions = dto as ArrayList<Transaction>
                presenter.onTransactionsPageLoaded(transactions)
            }
        }

        @JvmStatic
        fun onStatsFailed(presenter: BonusHistoryPresenter, throwable: Throwable) {
            timber.log.Timber.e(throwable)
            presenter.router.replaceScreen(FailScreen(FailScreenData("bonusesTypeVipFragment", isNetworkError = throwable.isNetworkError())))
        }

        @JvmStatic
        fun onDayStatsLoaded(presenter: BonusHistoryPresenter, stats: List<ResultDayStat>) {
            presenter.onStatsLoaded(stats)
        }

    }
}
