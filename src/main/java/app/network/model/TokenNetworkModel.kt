package app.network.model

import annotations.NameAlias

class TokenNetworkModel(
        @NameAlias("token") val token: String?)
