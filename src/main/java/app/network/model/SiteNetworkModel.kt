/*
 * Site entry that pairs a numeric id with its nested site key pair.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class SiteNetworkModel {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("siteKey")
    var siteKey: SiteKeyNetworkModel? = null

}
