package app.network.model

import annotations.b_2

class AvailabilityNetworkModel {
    @b_2("available")
    var available = false
}
