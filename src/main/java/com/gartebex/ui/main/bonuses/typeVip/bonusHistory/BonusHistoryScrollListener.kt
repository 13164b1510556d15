/*
 * Pages the bonus history list. On every scroll-state change it checks the last visible row and
 * may ask the fragment's presenter for more transactions. BonusHistoryFragment.sharedFlag acts as
 * a one-shot arm, and it is shared by every listener instance.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Requests the next page once the list is scrolled from the second-to-last item onto the last one.
class BonusHistoryScrollListener(private val fragment: BonusHistoryFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The cast throws ClassCastException if the recycler uses any other layout manager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        val isLastItem = (lastVisibleItemPosition == layoutManager.itemCount - 1)
        // Reaching the second-to-last row arms the flag. With 10 items, that is position 8.
        if (lastVisibleItemPosition == layoutManager.itemCount - 2) {
            BonusHistoryFragment.sharedFlag = true
        }

        if (BonusHistoryFragment.sharedFlag && isLastItem) {
            // The flag is cleared before loading, so repeated settles on the last row request no
            // new page until position itemCount - 2 is seen again.
            BonusHistoryFragment.sharedFlag = false
            fragment.presenter.loadTransactions()
        }
    }

}
