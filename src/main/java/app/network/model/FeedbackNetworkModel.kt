package app.network.model

import annotations.b_2

data class FeedbackNetworkModel(
    @b_2("rate") val rate: Int,
    @b_2("suggestions") val suggestions: List<String>?,
    @b_2("comment") val comment: String?
)
