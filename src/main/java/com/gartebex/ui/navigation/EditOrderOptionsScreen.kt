/*
 * Cicerone screen for editing order options. The options and their order id travel together as one
 * OptionsWithOrderId parcelable under "dataToChangeOptions".
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ride.OptionsWithOrderId
import com.gartebex.ui.main.orderOptions.editOrderOptions.EditOrderOptionsFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class EditOrderOptionsScreen(private val optionsWithOrderId: OptionsWithOrderId? = null) :
    SupportAppScreen() {
    override fun getFragment(): Fragment =
        EditOrderOptionsFragment().apply {
            // With no data, the fragment is created without an arguments Bundle, so its arguments
            // stay null.
            if (optionsWithOrderId != null) {
                arguments = Bundle().apply {
                    putParcelable(
                        "dataToChangeOptions",
                        optionsWithOrderId
                    )
                }
            }
        }
}
