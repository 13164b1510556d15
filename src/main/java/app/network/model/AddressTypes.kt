package app.network.model

import com.google.gson.annotations.SerializedName

data class AddressTypesNetworkModel(@SerializedName("pointType") val pointType: Int,
                                    @SerializedName("aliasType") val aliasType: Int)

// The mappers build the types as (aliasType, pointType): each goes under its own name
fun AddressTypes(aliasType: Int, pointType: Int) = AddressTypesNetworkModel(pointType = pointType, aliasType = aliasType)
