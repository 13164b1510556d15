package app.network.model

import com.google.gson.annotations.SerializedName

class OrderDraft(
    //тип способа оплаты,
    @SerializedName("paymentMethod")
    private val paymentMethod: PaymentMethod?,
    //список точек маршрута
    @SerializedName("route")
    val route: List<GpsPositionNetworkModel>?,
    //список тарифов с опциями
    @SerializedName("tariffs")
    private val tariffs: List<TariffSelection>?,
    //время подачи (отложенный заказ)
    @SerializedName("time")
    private val time: OrderTime?,
    //ID места встречи с пассажиром
    @SerializedName("pickupPointId")
    private val pickupPointId: Long?
)
