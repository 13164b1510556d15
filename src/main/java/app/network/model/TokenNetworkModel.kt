package app.network.model

import annotations.b_2

class TokenNetworkModel(
        @b_2("token") val token: String?)
