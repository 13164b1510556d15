package app.network.model

import annotations.NameAlias

class AddressDetailsNetworkModel(
        @NameAlias("entrance") val entrance: String?,
        @NameAlias("flat") val flat: String?,
        @NameAlias("comment") val comment: String?) {

    constructor() : this(null, null, null) {
        throw NullPointerException()
    }
}
