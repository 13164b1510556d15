/*
 * Cicerone screen for the address details editor, which opens in one of three ways: for a newly
 * created order, for editing an existing client address, or empty.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ride.ClientAddress
import com.gartebex.ui.main.addressDetails.AddressDetailsEditFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class AddressDetailsEditScreen(
    private val createdOrderId: Long? = null,
    private val clientAddressForEdit: ClientAddress? = null
) : SupportAppScreen() {
    override fun getFragment(): Fragment = when {
        // An order id takes priority over an address. If both are given, only "orderId" goes into
        // the arguments and the address is dropped.
        createdOrderId != null -> {
            AddressDetailsEditFragment().apply {
                arguments = Bundle().apply {
                    putLong("orderId", createdOrderId)
                }
            }
        }
        clientAddressForEdit != null -> {
            AddressDetailsEditFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "clientAddress",
                        clientAddressForEdit
                    )
                }
            }
        }
        else -> {
            // With neither value given, the fragment starts with no arguments Bundle.
            AddressDetailsEditFragment()
        }
    }
}
