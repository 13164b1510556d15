package app.network.model

import com.google.gson.annotations.SerializedName

data class ServiceParamsBody(@SerializedName("paymentMethod") val paymentMethod: PaymentMethod?,
                                         @SerializedName("prevServiceId") val previousServiceId: String?)
