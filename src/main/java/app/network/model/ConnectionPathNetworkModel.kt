package app.network.model

import annotations.b_2

class ConnectionPathNetworkModel {
    @b_2("connectionPath")
    var connectionPath: String? = null
}
