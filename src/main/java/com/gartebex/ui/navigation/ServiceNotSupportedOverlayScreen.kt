/*
 * Cicerone screen that creates a new ServiceNotSupportedFragment, with no arguments, each time its
 * fragment is requested.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import app.ui.ServiceNotSupportedFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class ServiceNotSupportedOverlayScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return ServiceNotSupportedFragment()
    }
}
