package app.network.model

import annotations.b_2

class DeviceInfoNetworkModel {
    @b_2("brand")
    var brand: String? = null

    @b_2("model")
    var model: String? = null
}
