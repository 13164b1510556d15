/*
 * Serializes a payment method and a tariff key; the key goes out under the JSON name "tariff", not
 * tariffId.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

data class NearestDriversParams(
    //тип способа оплаты
    @SerializedName("paymentMethod")
    private val paymentMethod: PaymentMethod,
    //ключ тарифа
    @SerializedName("tariff")
    private val tariffId: Long

) {
    /**
     * Logs show this label, not NearestDriversParams.
     */
    override fun toString(): String =
        "ParamsNearestDriversBodyNetworkModel(paymentMethod=$paymentMethod, tariffId=$tariffId)"
}
