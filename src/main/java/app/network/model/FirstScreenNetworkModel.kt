/*
 * Flag for whether the first screen was shown, false when absent.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class FirstScreenNetworkModel {
    @SerializedName("firstScreenShown")
    var firstScreenShown = false
}
