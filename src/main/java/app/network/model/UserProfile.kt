package app.network.model

import annotations.NameAlias

class UserProfile {
    @NameAlias("id")
    private  var id: Long = 0

    @NameAlias("firstName")
    var firstName: String? = null
        private set

    @NameAlias("middleName")
    private var middleName: String? = null

    @NameAlias("lastName")
    var lastName: String? = null
        private set

    @NameAlias("phone")
    var phone: String? = null
        private set
}
