package app.network.model

import com.google.gson.annotations.SerializedName

data class PaymentMethod(@SerializedName("kind") val kind: String,
                                     @SerializedName("id") val id: String?,
                                     @SerializedName("name") val name: String?,
                                     @SerializedName("enoughMoney") val enoughMoney: Boolean?)
