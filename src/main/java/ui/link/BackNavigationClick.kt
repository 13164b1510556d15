/*
 * Click listener that turns an int action code into a back-style call on the target fragment's
 * presenter. The target must be the fragment type that matches the code, or the cast fails with
 * ClassCastException on click. Code 0 is the agreement screen and 1 is bonuses registration. Code
 * 2 is bonus history, 3 is creating a hitchhiking ticket and 4 is editing one. Any other value
 * goes to order-options editing. The private extensions at the end map two fragments' presenter
 * access and one presenter method to the names used here.
 */
package ui.link

import android.view.View
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.main.agreement.AgreementFragment
import com.gartebex.ui.main.bonuses.registration.BonusesRegistrationFragment
import com.gartebex.ui.main.bonuses.typeVip.bonusHistory.BonusHistoryFragment
import com.gartebex.ui.main.hitchhiking.createTicket.HitchhikingCreateTicketFragment
import com.gartebex.ui.main.hitchhiking.editTicket.HitchhikingEditTicketFragment
import com.gartebex.ui.main.orderOptions.editOrderOptions.EditOrderOptionsFragment
import com.gartebex.ui.main.orderOptions.editOrderOptions.EditOrderOptionsPresenter

class BackNavigationClick(
    private val target: BaseFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Example: action 7, or a negative value, falls to else, so the target must be an
        // EditOrderOptionsFragment.
        when (action) {
            0 -> (target as AgreementFragment).presenter.goBack()
            1 -> (target as BonusesRegistrationFragment).presenter.requestHideKeyboard()
            2 -> (target as BonusHistoryFragment).requirePresenter().onBackClicked()
            3 -> (target as HitchhikingCreateTicketFragment).requirePresenter().goBack()
            4 -> (target as HitchhikingEditTicketFragment).requirePresenter().openMyOrders()
            else -> (target as EditOrderOptionsFragment).requirePresenter().onBackClicked()
        }
    }
}

private fun BonusHistoryFragment.requirePresenter() = presenter
private fun EditOrderOptionsFragment.requirePresenter() = presenter
/**
 * Going back from order-options editing means navigating to order processing.
 */
private fun EditOrderOptionsPresenter.onBackClicked() = navigateToOrderProcessing()
