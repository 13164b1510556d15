package app.network.model

import annotations.b_2

class SelectableOptionNetworkModel {
    @b_2("id")
    var id: Long = 0

    @b_2("name")
    var name: String? = null

    @b_2("type")
    var type: String? = null

    @b_2("value")
    var value = 0f

    @b_2("selected")
    var selected = false

    @b_2("mandatory")
    var mandatory = false
}
