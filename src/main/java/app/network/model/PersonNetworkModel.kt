package app.network.model

import annotations.NameAlias

class PersonNetworkModel {
    @NameAlias("lastName")
    private var lastName: String? = null

    @NameAlias("firstName")
    private var firstName: String? = null

    @NameAlias("middleName")
    private var middleName: String? = null

    @NameAlias("gender")
    private var gender: Int? = null

    @NameAlias("birthDate")
    private var birthDate: String? = null
}
