/*
 * Shows the VIP bonus screen. The presenter pushes the referral code, friend count and bonus
 * balance into the view methods here, which format them into text views, and shareText opens the
 * system share chooser. onViewCreated sets up the toolbar and forwards each tap to a presenter
 * method, so all loading and navigation decisions stay in the presenter.
 */
package com.gartebex.ui.main.bonuses.typeVip

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gartebex.ui.common.base.BaseFragment
import bonusview.BonusesTypeVipView
import app.ui.events.formatFractionDigits
import app.ui.events.setOnClick
import app.ui.events.show
import kotlinx.android.synthetic.main.fragment_bonuses_type_vip.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class BonusesTypeVipFragment : BaseFragment(), BonusesTypeVipView {
    override fun getLayoutId() = R.layout.fragment_bonuses_type_vip

    @InjectPresenter
    lateinit var presenter: BonusesTypeVipPresenter

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun showBonusBalance(bonusBalance: BigDecimal) {
        // toInt drops the fraction toward zero, so 12.75 shows "12" here, while
        // formatFractionDigits renders the fractional part in its own view.
        bonusBalanceIntPartOfBalanceTextView.text = bonusBalance.toInt().toString()
        bonusBalanceFractionalPartOfBalanceTextView.text = bonusBalance.formatFractionDigits()
    }

    override fun showFriendsCount(value: Int) {
        val decimalFormat = DecimalFormat("#.#")
        decimalFormat.roundingMode = RoundingMode.DOWN
        // Rounding is DOWN to one optional decimal, using the default locale's separator. For
        // example, 999 gives "999", 1999 gives "1.9" plus the thousand suffix, 2000000 gives "2"
        // plus the million suffix, a negative value gives empty text, and a billion or more gives
        // "999+M".
        val number = when {
            value < 0 -> ""
            value < 1000 -> value.toString()
            value < 1000000 -> decimalFormat.format(value.toDouble() / 1000) + getString(R.string.rounding_thousand)
            value < 1000000000 -> decimalFormat.format(value.toDouble() / 1000000) + getString(R.string.rounding_million)
            else -> "999+M"
        }
        bonusesTypeVipFriendsTextView.text = number
    }

    override fun shareText(shareMessage: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        // The message goes out as plain text through ACTION_SEND. Wrapping it in a chooser makes
        // the user pick the target app on every share.
        sendIntent.type = "text/plain"
        startActivity(Intent.createChooser(sendIntent, resources.getText(R.string.send_to)))
    }

    override fun showReferralCode(referralCode: String) {
        // Separates the characters of the code by two spaces each
        var shareCode = ""
        referralCode.forEach {
            shareCode += "$it  "
        }
        // trim removes only the two spaces left after the last character, so "AB1" shows as "A  B
        // 1" and an empty code shows empty text.
        bonusesTypeVipReferralCodeTextView.text = shareCode.trim()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar(toolbar, R.drawable.ic_arrow_back_white_24dp, View.OnClickListener { presenter.goBack() })
        toolbarTitleTextView.show()
        toolbarTitleTextView.setText(R.string.bonus_program)
        // Raises the info icon above its siblings in the drawing order of its parent.
        bonusesTypeVipInfoImageView.bringToFront()
        bonusesTypeVipInfoImageView.setOnClick { presenter.openBonusInfo() }
        inviteFriendsButtonConstraintLayout.setOnClick { presenter.shareReferralCode() }
        bonusesTypeVipQrCodeImageView.setOnClick { presenter.openQrCode() }
        bonusesTypeVipHistoryTextView.setOnClick { presenter.openHistory() }
    }
}
