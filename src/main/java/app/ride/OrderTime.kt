package app.ride

/**
 * Order time as two strings, defaulting to type "relative" and value "0". Two instances are equal
 * when both strings match, and hashCode combines them consistently.
 */
class OrderTime(val type: String = "relative", val value: String = "0") {
    override fun toString(): String {
        return "OrderTime(type=$type, value=$value)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderTime) return false

        if (type != other.type) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }
}
