package app.network.model

import annotations.NameAlias

class FeedbackQuestionNetworkModel {
    @NameAlias("rate")
    var rate = 0

    @NameAlias("question")
    var question: String? = null

    @NameAlias("suggestions")
    var suggestions: List<String>? = null
}
