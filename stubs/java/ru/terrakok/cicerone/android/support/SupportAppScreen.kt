// Stand-in for Cicerone 5's ru.terrakok.cicerone.android.support.SupportAppScreen, not served by any registry.
package ru.terrakok.cicerone.android.support

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.Screen

/** A screen shown either as a fragment or as an activity (a subclass overrides one of the two). */
abstract class SupportAppScreen : Screen() {
    open fun getFragment(): Fragment? = null

    open fun getActivityIntent(context: Context): Intent? = null
}
