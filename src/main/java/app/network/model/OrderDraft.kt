package app.network.model

import annotations.NameAlias

class OrderDraft(
    //тип способа оплаты,
    @NameAlias("paymentMethod")
    private val paymentMethod: PaymentMethod?,
    //список точек маршрута
    @NameAlias("route")
    val route: List<GpsPositionNetworkModel>?,
    //список тарифов с опциями
    @NameAlias("tariffs")
    private val tariffs: List<TariffSelection>?,
    //время подачи (отложенный заказ)
    @NameAlias("time")
    private val time: OrderTime?,
    //ID места встречи с пассажиром
    @NameAlias("pickupPointId")
    private val pickupPointId: Long?
)
