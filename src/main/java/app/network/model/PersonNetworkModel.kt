/*
 * Personal details. Every field is private and null by default, so only Gson, working by
 * reflection, reads or writes them.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class PersonNetworkModel {
    @SerializedName("lastName")
    private var lastName: String? = null

    @SerializedName("firstName")
    private var firstName: String? = null

    @SerializedName("middleName")
    private var middleName: String? = null

    @SerializedName("gender")
    private var gender: Int? = null

    @SerializedName("birthDate")
    private var birthDate: String? = null
}
