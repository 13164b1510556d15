/*
 * Gson request body that carries a token and a user id, with the type fixed.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class AuthRequest(token: String, userId: Long) {
    @SerializedName("id")
    private val userId: Long = userId
    @SerializedName("token")
    private val token: String = token
    /**
     * The constructor takes no type, so every request sends "Android".
     */
    @SerializedName("type")
    private val type: String = "Android"
}
