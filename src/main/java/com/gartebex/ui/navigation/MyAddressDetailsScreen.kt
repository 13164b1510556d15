/*
 * Navigation screen for MyAddressDetailsFragment that passes a MyAddress under "myAddress" when
 * one is given.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ride.MyAddress
import com.gartebex.ui.main.myAddresses.details.MyAddressDetailsFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class MyAddressDetailsScreen(private val myAddress: MyAddress? = null): SupportAppScreen()  {

    override fun getFragment(): Fragment {
        val fragment = MyAddressDetailsFragment()
        // With no address, no bundle is attached, so the fragment sees null arguments and must
        // cope with that.
        if (myAddress != null) {
            val bundle = Bundle()
            bundle.putParcelable("myAddress", myAddress)
            fragment.arguments = bundle
        }
        return fragment

    }
}
