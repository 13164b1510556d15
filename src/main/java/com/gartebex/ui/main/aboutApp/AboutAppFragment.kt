/*
 * Shows the about screen: a version line plus up to two document links whose URLs come from the
 * presenter through ShowMessageView. The presenter pushes text in through showMessage and
 * showDialog, and a null URL hides its link. Views are found once and kept in viewCache until the
 * view hierarchy is destroyed.
 */
package com.gartebex.ui.main.aboutApp

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import app.ui.view.ShowMessageView
import app.ui.events.setHidden

import md.taxiclub.client.R

import moxy.presenter.InjectPresenter

import com.gartebex.ui.common.base.BaseFragment

class AboutAppFragment : BaseFragment(), ShowMessageView {
    @InjectPresenter
    lateinit var presenter: AboutAppPresenter

    override fun getLayoutId(): Int = R.layout.fragment_about_app

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(getCachedView(R.id.toolbar) as Toolbar) { presenter.onBackClicked() }
        (getCachedView(R.id.aboutAppUserAgreementTextView) as TextView).movementMethod = LinkMovementMethod.getInstance()
        (getCachedView(R.id.aboutAppPrivacyPolicyTextView) as TextView).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showMessage(appVersion: String) {
        (getCachedView(R.id.aboutAppVersionTextView) as TextView).text = "${getString(R.string.version)} $appVersion"
    }

    override fun showDialog(userAgreementUrl: String?, privacyPolicyUrl: String?) {
        if (userAgreementUrl != null) {
            (getCachedView(R.id.aboutAppUserAgreementTextView) as TextView).text =
                Html.fromHtml("<a href=${userAgreementUrl} >" + "${this.getString(R.string.user_agreement)}" + "</a>")
        } else {
            (getCachedView(R.id.aboutAppUserAgreementTextView) as TextView).setHidden(true)
        }
        if (privacyPolicyUrl != null) {
            (getCachedView(R.id.aboutAppPrivacyPolicyTextView) as TextView).text =
                Html.fromHtml("<a href=${privacyPolicyUrl} >" + "${this.getString(R.string.privacy_policy)}" + "</a>")
        } else {
            (getCachedView(R.id.aboutAppPrivacyPolicyTextView) as TextView).setHidden(true)
        }
    }

    private val viewCache = mutableMapOf<Int, View>()
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so a recreated view never gets views from the destroyed hierarchy.
        viewCache.clear()
    }

    /**
     * The non-local return null skips getOrPut's insert, so a missing view, or an absent fragment
     * view, is not cached and is looked up again on the next call.
     */
    fun getCachedView(id: Int): View? = viewCache.getOrPut(id) { view?.findViewById(id) ?: return null}
}
