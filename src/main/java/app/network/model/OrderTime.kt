package app.network.model

import annotations.NameAlias

data class OrderTime(
    //тип назначенного времени.
    @NameAlias("type")
    private val type: String,
    //значение назначенного времени
    @NameAlias("value")
    private val value: String
) {
    override fun toString(): String = "TimeNetworkModel(type=$type, value=$value)"
}
