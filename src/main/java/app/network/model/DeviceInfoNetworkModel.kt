package app.network.model

import annotations.NameAlias

class DeviceInfoNetworkModel {
    @NameAlias("brand")
    var brand: String? = null

    @NameAlias("model")
    var model: String? = null
}
