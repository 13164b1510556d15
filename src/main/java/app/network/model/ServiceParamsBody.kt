/*
 * Gson body with an optional payment method and an optional previous service id, also reachable
 * through the ServiceParamsBody alias.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

data class ParamsServiceBodyNetworkModel(@SerializedName("paymentMethod") val paymentMethod: PaymentMethodNetworkModel?,
                                         @SerializedName("prevServiceId") val previousServiceId: String?)

typealias ServiceParamsBody = ParamsServiceBodyNetworkModel
