package app.network.model

import com.google.gson.annotations.SerializedName

data class AddressTypesNetworkModel(@SerializedName("pointType") val pointType: Int,
                                    @SerializedName("aliasType") val aliasType: Int)

typealias AddressTypes = AddressTypesNetworkModel
