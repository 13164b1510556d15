package app.network.model

import com.google.gson.annotations.SerializedName

data class AddressTypes(@SerializedName("pointType") val pointType: Int,
                                    @SerializedName("aliasType") val aliasType: Int)
