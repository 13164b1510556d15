package app.network.model

import annotations.NameAlias

class ConnectionPathNetworkModel {
    @NameAlias("connectionPath")
    var connectionPath: String? = null
}
