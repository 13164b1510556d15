/*
 * Shows a card-addition page in a WebView. In onCreate, the CardAdditionRef stored in the fragment
 * arguments under "cardAdditionRef" is handed to AdditionCardPresenter, and the presenter later
 * calls showNotice with its redirect URL. onViewCreated sets up the WebView with JavaScript, no
 * caching and a fixed desktop user agent. A ProgressWebViewClient hides the spinner when a page
 * finishes, and both Back and the toolbar action exit through the presenter.
 */
package com.gartebex.ui.main.paymentMethods.additionCard

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.widget.ProgressBar
import com.gartebex.ui.common.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_addition_card.*
import md.taxiclub.client.R
import app.ride.CardAdditionRef
import moxy.presenter.InjectPresenter
import app.view.notice.NoticeView

class AdditionCardFragment : BaseFragment(), NoticeView {

    @InjectPresenter
    lateinit var presenter: AdditionCardPresenter

    override fun getLayoutId(): Int {
        return R.layout.fragment_addition_card
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ref must reach the presenter before its first view attach, because onFirstViewAttach
        // reads it. If the arguments or the key are missing, nothing is ever loaded.
        arguments?.getParcelable<CardAdditionRef>(additionalCardKey)?.apply {
            presenter.setCardAddition(this)
        }
    }

    override fun showNotice(redirectUrl: String) {
        // Loads the URL into the WebView configured in onViewCreated.
        additionalCardWebView.loadUrl(redirectUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setupToolbarAction { presenter.goBack() }

        val progress: ProgressBar = additionalCardProgressBar
        with(additionalCardWebView.settings) {
            javaScriptEnabled = true

            useWideViewPort = true
            defaultTextEncodingName = "utf-8"
            builtInZoomControls = true
            userAgentString =
            "Mozilla/5.0 (X11; Ubuntu; Linux x86_64; rv:28.0) " +
                        "Gecko/20100101 Firefox/28.0"
            // LOAD_NO_CACHE, together with clearCache below, makes the page come from the network
            // each time.
            cacheMode = WebSettings.LOAD_NO_CACHE
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        additionalCardWebView.webViewClient = ProgressWebViewClient(progress)
        // A scale of 1, with overview mode and the wide viewport, starts the page zoomed out as
        // far as it fits.
        additionalCardWebView.setInitialScale(1)
        additionalCardWebView.clearCache(true)
    }

    override fun onBackPressed(): Boolean {
        presenter.goBack()

        // Returning true reports the back press as consumed once the router has exited.
        return true
    }

    companion object {

        const val UNSET_VALUE = 0

        private const val additionalCardKey = "cardAdditionRef"
    }
}
