/*
 * Trip feedback: an integer rate with an optional suggestion list and comment text.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

data class FeedbackNetworkModel(
    @SerializedName("rate") val rate: Int,
    @SerializedName("suggestions") val suggestions: List<String>?,
    @SerializedName("comment") val comment: String?
)
