package app.network.model

import annotations.NameAlias

class AuthRequest(token: String, userId: Long) {
    @NameAlias("id")
    private val userId: Long = userId
    @NameAlias("token")
    private val token: String = token
    @NameAlias("type")
    private val type: String = "Android"
}
