package app.ride

import java.math.BigDecimal

class UserProfile(
    var id: Long?,
    var title: String?,
    var parentId: Long?,
    var phone: String?,
    var email: String?,
    var balance: BigDecimal?,
    var avatarUrl: String?,
    var note: String?
) {
    // an empty ticket draft, filled field by field on the create screen
    constructor() : this(null, null, null, null, null, null, null, null)
}
