/*
 * Same fields as SelectableOptionNetworkModel except selected, but immutable and set only through
 * the constructor.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class OptionItemNetworkModel(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("value") val value: Float,
    @SerializedName("mandatory") val mandatory: Boolean
)
