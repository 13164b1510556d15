/*
 * Cicerone screen that creates a new EditProfileNameFragment, with no arguments, each time the
 * router requests it.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import com.gartebex.ui.main.profileScreen.editProfileName.EditProfileNameFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class EditProfileNameScreen : SupportAppScreen() {
    override fun getFragment(): Fragment = EditProfileNameFragment()
}
