package app.network.model

import annotations.NameAlias

class IdKeyNetworkModel {
    @NameAlias("id")
    var id: Long = 0

    @NameAlias("key")
    var key: String? = null
}
