package app.network.model

import annotations.b_2

class PersonNetworkModel {
    @b_2("lastName")
    private var lastName: String? = null

    @b_2("firstName")
    private var firstName: String? = null

    @b_2("middleName")
    private var middleName: String? = null

    @b_2("gender")
    private var gender: Int? = null

    @b_2("birthDate")
    private var birthDate: String? = null
}
