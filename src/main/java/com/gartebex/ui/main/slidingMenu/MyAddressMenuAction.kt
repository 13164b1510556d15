/*
 * Menu click action that forwards to the fragment presenter's openMyAddress.
 */
package com.gartebex.ui.main.slidingMenu

internal class MyAddressMenuAction(private val fragment: SlidingMenuFragment) : () -> Unit {
    override fun invoke() = fragment.presenter.openMyAddress()
}
