package app.network.model

import annotations.NameAlias

class LongIdNetworkModel {
    @NameAlias("id")
    private var id: Long = 0
}
