package app.network.model

import annotations.b_2

class IdOnlyNetworkModel {
    @b_2("id")
    var id: Long = 0
}
