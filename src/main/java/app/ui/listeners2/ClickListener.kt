/*
 * Routes clicks from many screens through one View.OnClickListener, picking the handler by the
 * integer flag given at construction. Each branch casts target to the screen type that goes with
 * that flag, then calls a handler on it or on its presenter. Nothing checks that flag and target
 * match until a click arrives, and a mismatch then throws ClassCastException. Any flag outside 0
 * to 9 falls to the last branch, which expects a RatingFragment.
 */
package app.ui.listeners2

import android.view.View
import com.gartebex.ui.main.aboutApp.AboutAppFragment
import com.gartebex.ui.main.bonuses.typeBasic.BonusesTypeBasicFragment
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
import com.gartebex.ui.main.orderOptions.RangeOptionsFragment
import com.gartebex.ui.main.orderProcessing.OrderProcessingFragment
import com.gartebex.ui.main.paymentMethods.replenishment.selection.ReplenishmentSelectionFragment
import com.gartebex.ui.main.rating.RatingFragment
import com.suke.widget.SwitchButton
import sheets.CommentDialog
import sheets.CommentDialog as CommentDialogFragment
import md.taxiclub.client.R
import address.TicketFilterAdapter

/**
 * target must be an instance of the class that the chosen flag's branch casts to. CommentDialog
 * and CommentDialogFragment name the same class, so flags 4 and 5 expect the same dialog.
 */
class ClickListener(
    val target: Any,
    val flag: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (flag) {
            0 -> {
                target as MessagesFragment
                target.onOpenClicked()
            }

            1 -> {
                target as AboutAppFragment
                target.presenter.onBackClicked()
            }

            2 -> {
                target as BonusesTypeBasicFragment
                target.presenter.goBack()
            }

            3 -> {
                target as DepartureMapFragment
                target.createPresenter().onOrderButtonClick()
            }

            4 -> {
                target as CommentDialogFragment
                // Only this branch passes the clicked view on; the others ignore it.
                target.onCloseClicked(view)
            }

            5 -> {
                target as CommentDialog
                (target.findCachedViewById(R.id.fragmentHitchhikeTagsCargoSwitchButton) as SwitchButton).apply {
                    isChecked = !(target.findCachedViewById(
                        R.id.fragmentHitchhikeTagsCargoSwitchButton) as SwitchButton).isChecked
                }
            }

            6 -> {
                target as TicketFilterAdapter
                target.handleClick()
            }

            7 -> {
                target as RangeOptionsFragment
                target.presenter.confirm()
            }

            8 -> {
                target as OrderProcessingFragment
                target.createPresenter().onActionClicked()
            }

            9 -> {
                target as ReplenishmentSelectionFragment
                target.presenter.onConfirmClicked()
            }

            else -> {
                // Reached for every flag other than 0 to 9, including negative values.
                target as RatingFragment
                target.presenter.exit()
            }
        }
    }
}
