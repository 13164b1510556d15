/*
 * Cicerone screen that creates a new BonusesTypeBasicFragment, with no arguments, each time the
 * router requests it.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import com.gartebex.ui.main.bonuses.typeBasic.BonusesTypeBasicFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class BonusesTypeBasicScreen : SupportAppScreen() {
    override fun getFragment(): Fragment = BonusesTypeBasicFragment()
}
