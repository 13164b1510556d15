/*
 * Cicerone screen for the card addition fragment that can hand the fragment a CardAdditionRef
 * through its arguments under the "cardAdditionRef" key.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ride.CardAdditionRef
import com.gartebex.ui.main.paymentMethods.additionCard.AdditionCardFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class AdditionCardScreen(private val cardAdditionRef: CardAdditionRef? = null) :
    SupportAppScreen() {
    override fun getFragment(): Fragment = AdditionCardFragment().apply {
        // With no ref, no arguments Bundle is set, so the fragment's arguments stay null.
        if (cardAdditionRef != null) {
            arguments = Bundle().apply {
                this.putParcelable(
                    "cardAdditionRef",
                    cardAdditionRef
                )
            }
        }
    }
}
