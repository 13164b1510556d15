package app.network.model

import annotations.NameAlias

class ErrorResponse {
    @NameAlias("code")
    var code: Int = 0
    @NameAlias("message")
    var message: String? = null
}
