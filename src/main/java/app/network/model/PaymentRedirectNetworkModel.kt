package app.network.model

import annotations.NameAlias

class PaymentRedirectNetworkModel {
    @NameAlias("redirectUrl")
    var redirectUrl: String? = null

    @NameAlias("vendor")
    var vendor: String? = null
}
