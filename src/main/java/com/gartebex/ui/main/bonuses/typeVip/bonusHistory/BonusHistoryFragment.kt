/*
 * Shows one month of bonus history as a bar chart of per-day gains and spendings, above a
 * scrolling list of transactions, and acts as the view for BonusHistoryPresenter. onViewCreated
 * wires the toolbar, the info icon, the month buttons and the list, and runs the one-time chart
 * setup. After that, the presenter drives the screen through showDayStats, setMonthArrows and
 * showTransactions. Month changes and info taps go straight to the presenter, which decides
 * whether a move is allowed. The list adapter must be installed before showTransactions casts it.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartebex.ui.common.base.BaseFragment
import app.model.Month
import app.map.ChartPopupView
import app.ui.events.dpToPx
import app.ui.events.setOnClick
import app.ui.events.show
import history.BonusHistoryTransactionAdapter
import history.BonusHistoryView
import kotlinx.android.synthetic.main.fragment_bonuses_typevip_tab_history.*
import md.taxiclub.client.R
import app.ride.ResultDayStat
import app.ride.Transaction
import moxy.presenter.InjectPresenter

class BonusHistoryFragment : BaseFragment(), BonusHistoryView, p.c_2 {

    /**
     * Filled by BonusHistoryFragment$$PresentersBinder.bind; since it is lateinit, reading it
     * before that throws.
     */
    @InjectPresenter
    lateinit var presenter: BonusHistoryPresenter

    override fun getLayoutId(): Int = R.layout.fragment_bonuses_typevip_tab_history

    override fun setMonthArrows(isPreviousDisabled: Boolean, isNextDisabled: Boolean) {
        // Only the arrow images change; the month buttons keep their click listeners, and
        // showNextMonth or showPreviousMonth return early at the boundary instead.
        if (isPreviousDisabled) bonusHistoryPreviousMonth.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_bonus_history_back_disabled)) else bonusHistoryPreviousMonth.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_bonus_history_back_enabled))
        if (isNextDisabled) bonusHistoryNextMonth.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_bonus_history_forward_disabled)) else bonusHistoryNextMonth.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_bonus_history_forward_enable))
    }

    override fun showTransactions(transactionArrayList: ArrayList<Transaction>) {
        // The cast relies on onViewCreated having installed a BonusHistoryTransactionAdapter.
        val adapter = bonusHistoryTransactionRecyclerView.adapter as BonusHistoryTransactionAdapter
        adapter.setItems(transactionArrayList)
    }

    override fun showDayStats(resultDayStatList: ArrayList<ResultDayStat>) {
        // An empty list leaves the title and chart as they were, which is what happens when the
        // presenter finds no month to move to.
        if (resultDayStatList.isEmpty()) return
        // Year and month come from the first entry only, so all entries are expected to share one
        // month, as the presenter's filtering provides.
        val year = resultDayStatList.first().year
        // Keeps the characters at indices 5 and 6 of date, the two-digit month of a year-month-day
        // string with a four-digit year and one-character separators; date must have at least 7
        // characters or removeRange throws.
        val month = resultDayStatList.first().date.let { it.removeRange(7, it.length).removeRange(0, 5) }
        // Any text other than 01 to 12 maps to Month.UNDEFINE, whose string resource still goes
        // into the title.
        val monthEnum = when (month) {
            "01" -> Month.JANUARY
            "02" -> Month.FEBRUARY
            "03" -> Month.MARCH
            "04" -> Month.APRIL
            "05" -> Month.MAY
            "06" -> Month.JUNE
            "07" -> Month.JULY
            "08" -> Month.AUGUST
            "09" -> Month.SEPTEMBER
            "10" -> Month.OCTOBER
            "11" -> Month.NOVEMBER
            "12" -> Month.DECEMBER
            else -> Month.UNDEFINE
        }
        bonusHistoryTextViewMonth.text = "${resources.getString(monthEnum.monthStringResource)} $year"
        val barChartEntries = ArrayList<k.c_2>()
        var flagMax = 0.0f
        // Ось ОУ
        for (resultDayStat in resultDayStatList) {
            val day = resultDayStat.day.toFloat()
            // A day's positive part is plusBalance plus plusBalanceRef; for example, 10 and 5 give
            // 15.
            val resultDayStatBalance = resultDayStat.plusBalance.add(resultDayStat.plusBalanceRef).toFloat()
            val minus = resultDayStat.minusBalance.toFloat()

            // Keeps flagMax as the largest gain or spending seen so far; days giving (15, 4) and
            // (6, 20) leave it at 20.
            if (flagMax < resultDayStatBalance || flagMax < minus) {
                flagMax = if (resultDayStatBalance > minus) resultDayStatBalance else minus
            }

            // Spending is negated so each day's two values have opposite signs, e.g. [15, -4]; the
            // ResultDayStat itself goes along as the third argument.
            val barEntry = k.c_2(day, floatArrayOf(resultDayStatBalance, -minus), resultDayStat)
            barChartEntries.add(barEntry)
        }

        // The range is symmetric around zero, e.g. -20 to 20 for the example above, so gains and
        // spendings share one scale; if every value is zero, both bounds are zero.
        barBonusHistoryChartSetup(-flagMax, flagMax)

        val dataSet = k.b_2(barChartEntries)
        dataSet.k0()

        val colorBonusBalanceWhite = resources.getColor(R.color.colorBonusBalanceWhite)
        val colorBonusBalanceYellow = resources.getColor(R.color.colorBonusBalanceYellow)
        val colorSpendBonus = resources.getColor(R.color.colorSpendBonus)

        val gradient1 = q.a_2(colorBonusBalanceWhite, colorBonusBalanceYellow)
        val gradient2 = q.a_2(colorSpendBonus, colorBonusBalanceWhite)

        // The two color pairs reach l0 in this order: white with yellow, then the spend color with
        // white.
        dataSet.l0(listOf(gradient1, gradient2))

        val data = k.a_2(dataSet)
        // Every refresh runs k() before the new data is given to y(), then i(); the popup is
        // attached and the chart redrawn only while the chart view still has a context.
        bonusHistoryBarChart.k()
        bonusHistoryBarChart.y(data)
        bonusHistoryBarChart.i()
        bonusHistoryBarChart.context?.let {
            bonusHistoryBarChart.A(ChartPopupView(it))
            bonusHistoryBarChart.invalidate()
        }
    }

    /**
     * Applies the same minY and maxY to both E() and F() of the chart, so the two always match.
     */
    private fun barBonusHistoryChartSetup(minY: Float, maxY: Float) {
        bonusHistoryBarChart.apply {
            E().u(minY)
            E().t(maxY)


            F().u(minY)
            F().t(maxY)
        }
    }

    /**
     * Override from p.c_2; it only forwards to s() on the chart.
     */
    override fun c4() {
        bonusHistoryBarChart.s()
    }

    /**
     * Forwards both arguments unchanged, nulls included, to p().b on the chart.
     */
    override fun g5(entry: k.i_2?, highlight: m.c_2?) {
        bonusHistoryBarChart.p().b(entry, highlight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar's back arrow goes through the presenter, which leaves via its router.
        setToolbar(toolbar, R.drawable.ic_arrow_back_white_24dp) { presenter.onBackClicked() }
        toolbarTitleTextView.show()
        toolbarTitleTextView.setText(R.string.title_history_operations)
        bonusHistoryInfoImageView.bringToFront()
        bonusHistoryInfoImageView.setOnClick {
            presenter.openBonusInfo()
        }
        // Chart setup runs once for each created view, before any month button can request new
        // data.
        setupBarBonusHistoryChart()
        bonusHistoryTransactionRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = BonusHistoryTransactionAdapter()
            // The listener is given the fragment itself.
            addOnScrollListener(BonusHistoryScrollListener(this@BonusHistoryFragment))
        }
        bonusHistoryButtonNextMonth.setOnClick {
            presenter.showNextMonth()
        }
        bonusHistoryButtonPreviousMonth.setOnClick {
            presenter.showPreviousMonth()
        }
    }

    private fun setupBarBonusHistoryChart() {
        // Both sizes are given in dp and converted with dpToPx before being handed to Z.
        val barWidth = bonusHistoryBarChart.resources.dpToPx(120F)
        val space = bonusHistoryBarChart.resources.dpToPx(8F)
        bonusHistoryBarChart.Z(barWidth, space)
        bonusHistoryBarChart.E().f()
        bonusHistoryBarChart.F().f()
        // The bounds 0 and 31 given to r() bracket the day numbers 1 to 31 that showDayStats
        // passes as each entry's first argument.
        bonusHistoryBarChart.r().u(0F)
        bonusHistoryBarChart.r().t(31F)
        bonusHistoryBarChart.r().z = 31F
        bonusHistoryBarChart.r().f()
        bonusHistoryBarChart.o().f()
        bonusHistoryBarChart.l().f()
        bonusHistoryBarChart.W()
        bonusHistoryBarChart.B()
        bonusHistoryBarChart.z()
        bonusHistoryBarChart.V()
        bonusHistoryBarChart.Y()
        bonusHistoryBarChart.X()
        // Passes the fragment itself; its p.c_2 overrides are c4 and g5 above.
        bonusHistoryBarChart.C(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_STATE = 0

        @JvmStatic
        var sharedFlag = false
    }
}
