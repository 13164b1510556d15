/*
 * Two site key strings, one for Android and one for the WebView.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class SiteKeyNetworkModel {
    @SerializedName("android")
    var android: String? = null

    @SerializedName("webView")
    var webView: String? = null
}
