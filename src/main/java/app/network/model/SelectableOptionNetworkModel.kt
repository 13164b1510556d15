package app.network.model

import annotations.NameAlias

class SelectableOptionNetworkModel {
    @NameAlias("id")
    var id: Long = 0

    @NameAlias("name")
    var name: String? = null

    @NameAlias("type")
    var type: String? = null

    @NameAlias("value")
    var value = 0f

    @NameAlias("selected")
    var selected = false

    @NameAlias("mandatory")
    var mandatory = false
}
