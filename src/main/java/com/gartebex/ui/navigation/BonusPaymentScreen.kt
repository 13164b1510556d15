/*
 * Cicerone screen that returns a new BonusPaymentDialog with no arguments, typed as a plain
 * Fragment.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import app.bonuspayment.BonusPaymentDialog
import ru.terrakok.cicerone.android.support.SupportAppScreen

class BonusPaymentScreen : SupportAppScreen() {
    override fun getFragment(): Fragment = BonusPaymentDialog()
}
