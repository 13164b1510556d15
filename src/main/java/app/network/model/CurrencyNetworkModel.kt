package app.network.model

import annotations.NameAlias

class CurrencyNetworkModel {
    @NameAlias("code")
    var code: String? = null

    @NameAlias("sign")
    var sign: String? = null
}
