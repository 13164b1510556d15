package app.network.model

import annotations.NameAlias

class AllowedNumber {
    @NameAlias("allow")
    var allow: String? = null
        private set

    @NameAlias("number")
    var number: String? = null
        private set
}
