package app.network.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class TariffInfo(
    //ключ тарифа
    @SerializedName("id")
    val id: Long,
    //наименование тарифа
    @SerializedName("name")
    val name: String,
    //иконка тарифа
    @SerializedName("icon")
    val icon: String?,
    //описание тарифа
    @SerializedName("description")
    val description: String?,
    //массив опций
    @SerializedName("options")
    val options: List<OptionItemNetworkModel>?,
    //минимальная стоимость
    @SerializedName("minCost")
    val minCost: BigDecimal,
    //признак возможности изменения стоимости поездки
    @SerializedName("costChangeAllowed")
    val costChangeAllowed: Boolean,
    //шаг изменения стоимости поездки
    @SerializedName("costChangeStep")
    val costChangeStep: BigDecimal?,
    //подсказка по выбору тарифа
    @SerializedName("hint")
    val hint: String?,
    //признак отображения стоимости поездки
    @SerializedName("showEstimation")
    val showEstimation: Boolean?
)
