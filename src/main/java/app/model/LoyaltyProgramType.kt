package app.model

enum class LoyaltyProgramType(lpType: String) {
    NONE("none"),
    BASIC("basic-bonus"),
    VIP("ext-bonus-referral-vip"),
    UNREGISTERED("unregistered"), //не зарегестрирован
    UNDEFINE("undefine")

    ;

    companion object {
        fun findByLpType(lpType: String): LoyaltyProgramType {
            // Exact, case-sensitive match; any unknown string maps to UNDEFINE, never null.
            return values().firstOrNull { d -> d.lpType == lpType } ?: UNDEFINE
        }
    }

    /**
     * String value that findByLpType compares against.
     */
    val lpType = lpType
}
