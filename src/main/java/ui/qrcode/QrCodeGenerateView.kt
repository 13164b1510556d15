/*
 * Shows a QR code for a referral code; the latest one is kept and replayed.
 */
package ui.qrcode

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface QrCodeGenerateView : MvpView {
    fun showQrCode(referralCode: String)
}
