package app.network.model

import annotations.b_2

class SiteKeyNetworkModel {
    @b_2("android")
    var android: String? = null

    @b_2("webView")
    var webView: String? = null
}
