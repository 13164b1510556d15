package app.network.model

import annotations.NameAlias
import java.math.BigDecimal

data class CreateOrderParams(

    @NameAlias("idempotentKey")
    private val idempotentKey: String?,

    //тип способа оплаты,
    @NameAlias("paymentMethod")
    private val paymentMethod: PaymentMethod,
    //список точек маршрута
    @NameAlias("route")
    private val route: List<ClientAddressNetworkModel>,
    //ключ тарифа
    @NameAlias("tariff")
    private val tariff: Long?,
    @NameAlias("options")
    private val options: List<Long>?,

    @NameAlias("time")
    private val time: OrderTime?,

    //комментарий
    @NameAlias("comment")
    private val comment: String?,
    //количество бонусов, к использованию
    @NameAlias("useBonuses")
    private val useBonuses: BigDecimal?,
    //флаг, запрещающий SMS-оповещение пассажиру
    @NameAlias("disableSms")
    private val disableSms: Boolean?,
    //флаг, запрещающий голосовое оповещение пассажира
    @NameAlias("disableVoice")
    private val disableVoice: Boolean?,
    //признак желания получения push-сообщений (по умолчанию - true)
    @NameAlias("enablePushUpdates")
    private val enablePushUpdates: Boolean = true,
    //ключ заказа, полученный при получении расчета заказа
    @NameAlias("estimationToken")
    private val estimationToken: String?,


    ) {
    override fun toString(): String =
        "ParamsForCreateOrderNetworkModel(idempotentKey=$idempotentKey, paymentMethod=$paymentMethod, " +
            "route=$route, tariff=$tariff, options=$options, time=$time, comment=$comment, " +
            "useBonuses=$useBonuses, disableSms=$disableSms, disableVoice=$disableVoice, " +
            "enablePushUpdates=$enablePushUpdates, estimationToken=$estimationToken)"
}
