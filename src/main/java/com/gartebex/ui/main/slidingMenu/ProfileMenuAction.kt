/*
 * Menu click action that forwards to the fragment presenter's openProfile.
 */
package com.gartebex.ui.main.slidingMenu

internal class ProfileMenuAction(private val fragment: SlidingMenuFragment) : () -> Unit {
    override fun invoke() = fragment.presenter.openProfile()
}
