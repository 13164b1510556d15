/*
 * Carries a nullable list of option ids under the JSON key options.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class OptionIdsNetworkModel(
    @SerializedName("options") val options: ArrayList<Long>?
)
