/*
 * Cicerone screen that creates a new BonusesTypeVipFragment, with no arguments, each time the
 * router requests it.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import com.gartebex.ui.main.bonuses.typeVip.BonusesTypeVipFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class BonusesTypeVipScreen : SupportAppScreen() {
    override fun getFragment(): Fragment = BonusesTypeVipFragment()
}
