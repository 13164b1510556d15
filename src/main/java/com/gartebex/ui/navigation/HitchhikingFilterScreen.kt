/*
 * Navigation screen that opens a fresh HitchhikingFilterFragment without arguments.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import com.gartebex.ui.main.hitchhiking.filterScreen.HitchhikingFilterFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class HitchhikingFilterScreen :  SupportAppScreen()  {
    override fun getFragment(): Fragment = HitchhikingFilterFragment()

}
