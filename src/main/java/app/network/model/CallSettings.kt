package app.network.model

import annotations.NameAlias

class CallSettings {
    @NameAlias("allow")
    var allowedCallers: String? = null

    @NameAlias("numbers")
    var numbers: ArrayList<String>? = null
}
