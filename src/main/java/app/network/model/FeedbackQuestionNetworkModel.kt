/*
 * A question tied to a rate, with its suggested answers. The rate defaults to zero when the key is
 * absent.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class FeedbackQuestionNetworkModel {
    @SerializedName("rate")
    var rate = 0

    @SerializedName("question")
    var question: String? = null

    @SerializedName("suggestions")
    var suggestions: List<String>? = null
}
