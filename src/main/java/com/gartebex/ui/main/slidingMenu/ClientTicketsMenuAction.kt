/*
 * Menu click action that forwards to the fragment presenter's openClientTickets.
 */
package com.gartebex.ui.main.slidingMenu

internal class ClientTicketsMenuAction(private val fragment: SlidingMenuFragment) : () -> Unit {
    override fun invoke() = fragment.presenter.openClientTickets()
}
