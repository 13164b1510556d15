package app.network.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CreateOrderParams(

    @SerializedName("idempotentKey")
    private val idempotentKey: String?,

    //тип способа оплаты,
    @SerializedName("paymentMethod")
    private val paymentMethod: PaymentMethod,
    //список точек маршрута
    @SerializedName("route")
    private val route: List<ClientAddressNetworkModel>,
    //ключ тарифа
    @SerializedName("tariff")
    private val tariff: Long?,
    @SerializedName("options")
    private val options: List<Long>?,

    @SerializedName("time")
    private val time: OrderTime?,

    //комментарий
    @SerializedName("comment")
    private val comment: String?,
    //количество бонусов, к использованию
    @SerializedName("useBonuses")
    private val useBonuses: BigDecimal?,
    //флаг, запрещающий SMS-оповещение пассажиру
    @SerializedName("disableSms")
    private val disableSms: Boolean?,
    //флаг, запрещающий голосовое оповещение пассажира
    @SerializedName("disableVoice")
    private val disableVoice: Boolean?,
    //признак желания получения push-сообщений (по умолчанию - true)
    @SerializedName("enablePushUpdates")
    private val enablePushUpdates: Boolean = true,
    //ключ заказа, полученный при получении расчета заказа
    @SerializedName("estimationToken")
    private val estimationToken: String?,


    ) {
    override fun toString(): String =
        "ParamsForCreateOrderNetworkModel(idempotentKey=$idempotentKey, paymentMethod=$paymentMethod, " +
            "route=$route, tariff=$tariff, options=$options, time=$time, comment=$comment, " +
            "useBonuses=$useBonuses, disableSms=$disableSms, disableVoice=$disableVoice, " +
            "enablePushUpdates=$enablePushUpdates, estimationToken=$estimationToken)"
}
