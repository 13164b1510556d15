package app.network.model

import com.google.gson.annotations.SerializedName

class AllowedNumber {
    @SerializedName("allow")
    var allow: String? = null
        private set

    @SerializedName("number")
    var number: String? = null
        private set
}
