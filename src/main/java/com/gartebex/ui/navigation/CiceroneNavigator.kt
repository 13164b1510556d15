package com.gartebex.ui.navigation

import androidx.fragment.app.FragmentActivity
import ru.terrakok.cicerone.android.support.SupportAppNavigator

/**
 * Each call builds a new navigator bound to the activity; it must not outlive that activity.
 */
object CiceroneNavigator {
    /** The navigator that shows the screens as fragments in [containerId] of [activity]. */
    fun create(activity: FragmentActivity, containerId: Int): SupportAppNavigator =
        SupportAppNavigator(activity, containerId)
}
