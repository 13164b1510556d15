package app.network.model

import annotations.NameAlias
import java.math.BigDecimal

class TariffInfo(
    //ключ тарифа
    @NameAlias("id")
    val id: Long,
    //наименование тарифа
    @NameAlias("name")
    val name: String,
    //иконка тарифа
    @NameAlias("icon")
    val icon: String?,
    //описание тарифа
    @NameAlias("description")
    val description: String?,
    //массив опций
    @NameAlias("options")
    val options: List<OptionItemNetworkModel>?,
    //минимальная стоимость
    @NameAlias("minCost")
    val minCost: BigDecimal,
    //признак возможности изменения стоимости поездки
    @NameAlias("costChangeAllowed")
    val costChangeAllowed: Boolean,
    //шаг изменения стоимости поездки
    @NameAlias("costChangeStep")
    val costChangeStep: BigDecimal?,
    //подсказка по выбору тарифа
    @NameAlias("hint")
    val hint: String?,
    //признак отображения стоимости поездки
    @NameAlias("showEstimation")
    val showEstimation: Boolean?
)
