/*
 * Wraps a nullable token string under the JSON key token.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class TokenNetworkModel(
        @SerializedName("token") val token: String?)
