package app.network.model

import annotations.b_2

class FirstScreenNetworkModel {
    @b_2("firstScreenShown")
    var firstScreenShown = false
}
