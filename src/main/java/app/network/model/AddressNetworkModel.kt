/*
 * Gson model of an address with a required name and nullable components, types and position.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

data class AddressNetworkModel(@SerializedName("name") val name: String,
                               @SerializedName("components") val components: List<AddressComponentNetworkModel>?,
                               @SerializedName("types") val types: AddressTypesNetworkModel?,
                               @SerializedName("position") val position: GpsPositionNetworkModel?)
