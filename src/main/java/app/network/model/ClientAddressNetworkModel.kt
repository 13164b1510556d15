/*
 * One route stop: a nested address plus an optional entrance, flat, comment and pickup point id.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

data class ClientAddressNetworkModel(
    @SerializedName("address") val address: AddressNetworkModel,
    @SerializedName("entrance") val entrance: String?,
    @SerializedName("flat") val flat: String?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("pickupPointId") val pickupPointId: Long?
)
