/*
 * Hides the given progress bar once a page finishes loading. Nothing here shows it again when
 * another page starts.
 */
package com.gartebex.ui.main.paymentMethods.additionCard

import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.ui.events.setHidden

class ProgressWebViewClient internal constructor(private val progressBar: ProgressBar) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressBar.setHidden(true)
    }
}
