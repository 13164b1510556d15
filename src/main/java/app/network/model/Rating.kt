/*
 * Gson model that holds a rating as a whole number of stars.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class Rating {
    @SerializedName("stars")
    var stars: Int = 0
}
