package app.network.model

import annotations.b_2

class PaymentRedirectNetworkModel {
    @b_2("redirectUrl")
    var redirectUrl: String? = null

    @b_2("vendor")
    var vendor: String? = null
}
