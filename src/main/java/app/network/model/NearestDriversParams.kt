package app.network.model

import annotations.NameAlias

data class NearestDriversParams(
    //тип способа оплаты
    @NameAlias("paymentMethod")
    private val paymentMethod: PaymentMethod,
    //ключ тарифа
    @NameAlias("tariff")
    private val tariffId: Long

) {
    override fun toString(): String =
        "ParamsNearestDriversBodyNetworkModel(paymentMethod=$paymentMethod, tariffId=$tariffId)"
}
