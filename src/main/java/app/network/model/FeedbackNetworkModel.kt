package app.network.model

import annotations.NameAlias

data class FeedbackNetworkModel(
    @NameAlias("rate") val rate: Int,
    @NameAlias("suggestions") val suggestions: List<String>?,
    @NameAlias("comment") val comment: String?
)
