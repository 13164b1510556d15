/*
 * Shows the terms-acceptance screen. In onCreate it passes an optional back-screen key from its
 * arguments to the injected presenter. It renders the text the presenter pushes through
 * setTermsText as clickable HTML. It sends toolbar back and the accept button to the presenter.
 * The key must reach the presenter before openLogin runs, or LoginScreen gets null.
 */
package com.gartebex.ui.main.agreement

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import app.ui.events.setOnClick
import com.gartebex.ui.common.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_agreement.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import ui.link.AgreementView

class AgreementFragment: BaseFragment(), AgreementView {
    private val layoutResId = R.layout.fragment_agreement

    override fun getLayoutId() = layoutResId

    companion object {
        internal const val DEFAULT_FLAGS = 0

    }

    @InjectPresenter
    lateinit var presenter: AgreementPresenter

    /**
     * Joins four string resources into one HTML string, and each supplied link wraps its title in
     * an anchor tag.
     */
    override fun  setTermsText(userAgreementLink: String?, privacyPolicyLink: String?) {
        // Both links given: both titles become anchors.
        val fullText = if (userAgreementLink != null && privacyPolicyLink != null)
            getString(R.string.accept_terms) +
                    "<a href=$userAgreementLink >${getString(R.string.user_agreement)}</a>" +
                    getString(R.string.private_policy_text) +
                    "<a href=$privacyPolicyLink >${getString(R.string.privacy_policy)}</a>"
        else
            if (userAgreementLink != null)
                getString(R.string.accept_terms) +
                    "${getString(R.string.user_agreement)}" +
                    getString(R.string.private_policy_text) +
                    "<a href=$privacyPolicyLink >${getString(R.string.privacy_policy)}</a>"
        else
                if (privacyPolicyLink != null)
                    // Only the privacy link given: the user-agreement title stays plain text and
                    // only the privacy-policy title is clickable.
                    getString(R.string.accept_terms) +"${getString(R.string.user_agreement)}" +
                            getString(R.string.private_policy_text) +
                            "<a href=$privacyPolicyLink >${getString(R.string.privacy_policy)}</a>"
                else
                    getString(R.string.accept_terms) +"${getString(R.string.user_agreement)}" +
                            getString(R.string.private_policy_text) +
                            getString(R.string.privacy_policy)

        // Html.fromHtml turns the anchors into URL spans, which only respond to taps because
        // onViewCreated sets LinkMovementMethod.
        agreementUserTextView.text = Html.fromHtml(fullText)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing "isBackToScreenKey" entry gives null, which the presenter stores as is and
            // later passes to LoginScreen.
            presenter.setBackScreenKey(it.getString("isBackToScreenKey"))
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar back goes through the presenter so the router, not the fragment, leaves the
        // screen.
        setToolbar(toolbar) { presenter.goBack() }

        agreementUserTextView.movementMethod = LinkMovementMethod.getInstance()
        // Accepting opens login, and the back-screen key goes with it.
        agreementAcceptTextView.setOnClick {
            presenter.openLogin()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
