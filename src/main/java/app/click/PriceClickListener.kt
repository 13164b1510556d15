/*
 * One click listener routes a click to one of several screens, picked by the integer point fixed
 * at construction. The listener casts priceFragment to the type that point expects, then calls a
 * method on that screen's presenter, or on the screen itself for point 9 and the fallback. Any
 * point outside 0 to 9 treats the object as ScanQrCodeActivity and calls onBackPressed. If point
 * and the object's real type disagree, the cast throws ClassCastException when the view is
 * clicked, not when the listener is built. The private extensions at the end give the dispatch the
 * names it calls.
 */
package app.click

import android.view.View
import com.gartebex.ui.main.bonuses.qrCodeGenerate.QrCodeGenerateFragment
import com.gartebex.ui.main.bonuses.typeVip.BonusesTypeVipFragment
import com.gartebex.ui.main.bonuses.typeVip.bonusInfo.BonusInfoFragment
import com.gartebex.ui.main.hitchhiking.createTicket.HitchhikingCreateTicketFragment
import com.gartebex.ui.main.hitchhiking.editTicket.HitchhikingEditTicketFragment
import com.gartebex.ui.main.orderCreation.OrderCreationMapFragment
import com.gartebex.ui.main.orderCreation.destinationAddresses.DestinationAddressesFragment
import com.gartebex.ui.main.orderOptions.editOrderComment.EditOrderCommentFragment
import com.gartebex.ui.main.orderProcessing.OrderProcessingFragment
import com.gartebex.ui.main.testMap.TestMapFragment
import com.gartebex.ui.scanQrCode.ScanQrCodeActivity
import com.gartebex.ui.main.bonuses.typeVip.BonusesTypeVipPresenter
import com.gartebex.ui.main.orderCreation.OrderCreationMapPresenter
import com.gartebex.ui.main.orderCreation.destinationAddresses.DestinationAddressesPresenter
import com.gartebex.ui.main.orderOptions.editOrderComment.EditOrderCommentPresenter
import com.gartebex.ui.main.orderProcessing.OrderProcessingPresenter

// Shared click listener; point selects which screen handles the click.
class PriceClickListener(val point: Int, val priceFragment: Any) : View.OnClickListener {
    /**
     * The clicked view is ignored, so only point and priceFragment decide the action.
     */
    override fun onClick(v: View?) {
        when(point) {
            // Points 0 and 2 both end in their presenter's goBack, on different screen types.
            0 -> (priceFragment as QrCodeGenerateFragment).presenter.goBack()
            // Through the extension below, this name forwards to openBonusInfo.
            1 -> (priceFragment as BonusesTypeVipFragment).presenter.onInfoClicked()
            2 -> (priceFragment as BonusInfoFragment).presenter.goBack()
            3 -> (priceFragment as HitchhikingCreateTicketFragment).presenter.submitOrder()
            4 -> (priceFragment as HitchhikingEditTicketFragment).presenter.submitOrder()
            5 -> (priceFragment as OrderCreationMapFragment).presenter.onNextClicked()
            6 -> (priceFragment as DestinationAddressesFragment).presenter.onAddClicked()
            7 -> (priceFragment as EditOrderCommentFragment).presenter.onSaveClicked()
            8 -> (priceFragment as OrderProcessingFragment).presenter.showPriceChangeDialog()
            // This branch calls the fragment directly, with no presenter.
            9 -> (priceFragment as TestMapFragment).moveToDefaultPosition()
            else -> (priceFragment as ScanQrCodeActivity).onBackPressed()
        }
    }
}

// Names the dispatch above calls for members the presenters have under other names
private fun BonusesTypeVipPresenter.onInfoClicked() = openBonusInfo()
/**
 * These extensions are private, so the alias names exist only inside this file.
 */
private fun OrderCreationMapPresenter.onNextClicked() = openRouterFromSearch()
private fun DestinationAddressesPresenter.onAddClicked() = openNewAddress()
private fun EditOrderCommentPresenter.onSaveClicked() = onSubmitComment()
private fun OrderProcessingPresenter.showPriceChangeDialog() = onFixPriceDialogShown()
