/*
 * Cicerone screen that creates a new EditProfileEmailFragment, with no arguments, each time the
 * router requests it.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import com.gartebex.ui.main.profileScreen.editProfileEmail.EditProfileEmailFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class EditProfileEmailScreen : SupportAppScreen() {
    override fun getFragment(): Fragment = EditProfileEmailFragment()
}
