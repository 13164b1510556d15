/*
 * Receives a user's name parts and phone number from JSON.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class UserProfile {
    /**
     * Gson fills id and middleName, but they have no getter, so other code cannot read them.
     */
    @SerializedName("id")
    private  var id: Long = 0

    @SerializedName("firstName")
    var firstName: String? = null
        private set

    @SerializedName("middleName")
    private var middleName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null
        private set

    @SerializedName("phone")
    var phone: String? = null
        private set
}
