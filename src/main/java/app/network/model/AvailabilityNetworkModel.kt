package app.network.model

import annotations.NameAlias

class AvailabilityNetworkModel {
    @NameAlias("available")
    var available = false
}
