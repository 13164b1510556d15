/*
 * Navigation screen that opens a fresh OneScreenOrderCreationFragment and passes it nothing.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import com.gartebex.ui.main.oneScreenOrderCreation.OneScreenOrderCreationFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class OneScreenOrderCreation : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return OneScreenOrderCreationFragment()
    }
}
