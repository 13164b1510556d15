/*
 * Gson model of one address component, made of a numeric level and a name.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

data class AddressComponentNetworkModel(@SerializedName("level") val level: Int, @SerializedName("name") val name: String)
