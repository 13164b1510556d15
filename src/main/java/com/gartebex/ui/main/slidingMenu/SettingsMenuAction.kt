/*
 * Menu click action that forwards to the fragment presenter's openSettings.
 */
package com.gartebex.ui.main.slidingMenu

internal class SettingsMenuAction(private val fragment: SlidingMenuFragment) : () -> Unit {
    override fun invoke() = fragment.presenter.openSettings()
}
