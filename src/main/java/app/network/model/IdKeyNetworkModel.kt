package app.network.model

import annotations.b_2

class IdKeyNetworkModel {
    @b_2("id")
    var id: Long = 0

    @b_2("key")
    var key: String? = null
}
