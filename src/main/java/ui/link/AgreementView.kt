/*
 * Moxy view; only the last setTermsText call, with either link possibly null, is kept and
 * replayed.
 */
package ui.link

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface AgreementView : MvpView {

    fun setTermsText(userAgreementLink: String?, privacyPolicyLink: String?)
}
