/*
 * Wraps an optional free-text comment under the JSON key comment.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class CommentNetworkModel(
        @SerializedName("comment") val comment: String?)
