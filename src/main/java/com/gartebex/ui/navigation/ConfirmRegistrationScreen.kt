/*
 * Cicerone screen for confirming registration that puts the phone number and return key, wrapped
 * in ConfirmRegistrationScreenData, into the fragment arguments under "confirmationInfo".
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gartebex.ui.main.confirmRegistration.ConfirmRegistrationFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ConfirmRegistrationScreen(private val confirmRegistrationScreenData: ConfirmRegistrationScreenData? = null) :
    SupportAppScreen() {
    override fun getFragment(): Fragment = ConfirmRegistrationFragment().apply {
        // Unlike the screens that skip the Bundle, this one always sets it. When the data is null,
        // the fragment gets a Bundle whose "confirmationInfo" entry is null.
        arguments = Bundle().apply {
            this.putParcelable(
                "confirmationInfo",
                confirmRegistrationScreenData
            )
        }
    }
}
