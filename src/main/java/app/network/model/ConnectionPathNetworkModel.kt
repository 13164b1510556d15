/*
 * Holds the connectionPath string, which stays null if the key is absent.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class ConnectionPathNetworkModel {
    @SerializedName("connectionPath")
    var connectionPath: String? = null
}
