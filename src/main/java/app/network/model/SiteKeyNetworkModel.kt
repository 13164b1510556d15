package app.network.model

import annotations.NameAlias

class SiteKeyNetworkModel {
    @NameAlias("android")
    var android: String? = null

    @NameAlias("webView")
    var webView: String? = null
}
