/*
 * Screen that gives the router an explicit Intent for MainActivity, so it starts an activity
 * instead of showing a fragment.
 */
package com.gartebex.ui.navigation

import android.content.Context
import android.content.Intent
import com.gartebex.ui.main.MainActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

class MainActivityScreen : SupportAppScreen() {
    override fun getActivityIntent(context: Context): Intent  = Intent(context, MainActivity::class.java)

}
