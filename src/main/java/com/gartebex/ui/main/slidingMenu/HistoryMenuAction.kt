/*
 * Menu click action that forwards to the fragment presenter's openHistory.
 */
package com.gartebex.ui.main.slidingMenu

internal class HistoryMenuAction(private val fragment: SlidingMenuFragment) : () -> Unit {
    override fun invoke() = fragment.presenter.openHistory()
}
