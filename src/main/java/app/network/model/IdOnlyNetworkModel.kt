package app.network.model

import annotations.NameAlias

class IdOnlyNetworkModel {
    @NameAlias("id")
    var id: Long = 0
}
