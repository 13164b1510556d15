package app.network.model

import annotations.b_2

class LongIdNetworkModel {
    @b_2("id")
    private var id: Long = 0
}
