/*
 * Pairs a time type with its value, both as strings, for JSON.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

data class OrderTime(
    //тип назначенного времени.
    @SerializedName("type")
    private val type: String,
    //значение назначенного времени
    @SerializedName("value")
    private val value: String
) {
    /**
     * Logs show TimeNetworkModel, not the class name.
     */
    override fun toString(): String = "TimeNetworkModel(type=$type, value=$value)"
}
