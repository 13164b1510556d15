package app.network.model

import com.google.gson.annotations.SerializedName

class AllowedNumber {
    @SerializedName("allow")
    var allow: String? = null
        private set

    @SerializedName("number")
    var number: String? = null
        private set

    // The names ServiceRepository reads: how the dispatcher is called ("direct", "via server", "no") and the number
    val status: String get() = allow.orEmpty()
    val text: String? get() = number
}
