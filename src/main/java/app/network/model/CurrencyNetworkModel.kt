package app.network.model

import annotations.b_2

class CurrencyNetworkModel {
    @b_2("code")
    var code: String? = null

    @b_2("sign")
    var sign: String? = null
}
