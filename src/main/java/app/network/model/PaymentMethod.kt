package app.network.model

import com.google.gson.annotations.SerializedName

data class PaymentMethodNetworkModel(@SerializedName("kind") val kind: String,
                                     @SerializedName("id") val id: String?,
                                     @SerializedName("name") val name: String?,
                                     @SerializedName("enoughMoney") val enoughMoney: Boolean?)

/** The DTOs name the payment method PaymentMethod, the API and mappers PaymentMethodNetworkModel: one class. */
typealias PaymentMethod = PaymentMethodNetworkModel
