/*
 * Gson model of one tariff's estimate: cost breakdown, distance, submission time, and a token with
 * its lifetime in seconds.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class Estimation {
    @SerializedName("tariff")
    var tariff: Long = 0

    @SerializedName("cost")
    var cost: CostBreakdownNetworkModel? = null

    @SerializedName("distance")
    var distance: Int = 0

    /**
     * These nullable fields start as null, so an absent value is not read as zero.
     */
    @SerializedName("submissionTime")
    var submissionTime: Long? = null

    @SerializedName("estimationToken")
    var estimationToken: String? = null

    @SerializedName("tokenTTLSeconds")
    var tokenTTLSeconds: Int? = null
}
