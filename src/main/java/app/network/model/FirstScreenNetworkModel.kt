package app.network.model

import annotations.NameAlias

class FirstScreenNetworkModel {
    @NameAlias("firstScreenShown")
    var firstScreenShown = false
}
