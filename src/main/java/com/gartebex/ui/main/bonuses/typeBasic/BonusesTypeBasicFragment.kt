/*
 * Shows the user's bonus balance split into an integer part and a fractional part, and shares an
 * invite text through the system chooser. The presenter loads the data and pushes it in through
 * showBonusBalance and shareText. The fragment only forwards back and invite clicks to the
 * presenter.
 */
package com.gartebex.ui.main.bonuses.typeBasic

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat
import com.gartebex.ui.common.base.BaseFragment
import basicview.BonusesTypeBasicView
import app.ui.events.formatFractionDigits
import app.ui.events.setOnClick
import app.ui.events.show2
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import java.math.BigDecimal

class BonusesTypeBasicFragment : BaseFragment(),
        BonusesTypeBasicView {

    @InjectPresenter
    lateinit var presenter: BonusesTypeBasicPresenter

    override fun getLayoutId(): Int = R.layout.fragment_bonuses_type_basic

    @StringRes
    private val titleResId: Int = R.string.bonus_program

    override fun showBonusBalance(bonusBalance: BigDecimal) {
        requireView()
                .findViewById<TextView>(R.id.bonusBalanceIntPartOfBalanceTextView)
                .text = bonusBalance.toInt().toString()

        requireView()
                .findViewById<TextView>(R.id.bonusBalanceFractionalPartOfBalanceTextView)
                .text = bonusBalance.formatFractionDigits()
    }

    override fun shareText(shareMessage: String) {
        val intent = Intent()

        intent.apply {
            type = "text/plain"
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareMessage)
        }

        // Wrapping the intent in createChooser always shows the app picker, titled with send_to,
        // even if a default app is set.
        startActivity(Intent.createChooser(intent, resources.getText(R.string.send_to)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uniform autosizing lets a long integer balance shrink to fit the view instead of being
        // clipped.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
                requireView().findViewById<TextView>(R.id.bonusBalanceIntPartOfBalanceTextView),
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)

        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setupToolbar(this, getNavigationIconRes()) { presenter.goBack() }
        }

        requireView().findViewById<TextView>(R.id.toolbarTitleTextView).apply {
            show2(this)
            setText(titleResId)
        }

        requireView().findViewById<View>(R.id.inviteFriendsButtonConstraintLayout).setOnClick {
            // Nothing is shared until the presenter holds a program that has a name.
            presenter.shareInvite()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
