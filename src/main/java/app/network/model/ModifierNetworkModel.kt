package app.network.model

import annotations.b_2

class ModifierNetworkModel {
    @b_2("type")
    var type: String? = null

    @b_2("value")
    var value = 0.0
}
