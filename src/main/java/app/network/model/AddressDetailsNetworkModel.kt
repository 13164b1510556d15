package app.network.model

import annotations.b_2

class AddressDetailsNetworkModel(
        @b_2("entrance") val entrance: String?,
        @b_2("flat") val flat: String?,
        @b_2("comment") val comment: String?) {

    constructor() : this(null, null, null) {
        throw NullPointerException()
    }
}
