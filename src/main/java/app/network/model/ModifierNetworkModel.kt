package app.network.model

import annotations.NameAlias

class ModifierNetworkModel {
    @NameAlias("type")
    var type: String? = null

    @NameAlias("value")
    var value = 0.0
}
