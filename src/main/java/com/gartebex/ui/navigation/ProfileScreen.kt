/*
 * Navigation screen that creates a new ProfileFragment each time, without arguments.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import com.gartebex.ui.main.profileScreen.ProfileFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ProfileScreen :  SupportAppScreen()  {

    override fun getFragment(): Fragment {
        return ProfileFragment()
    }
}
