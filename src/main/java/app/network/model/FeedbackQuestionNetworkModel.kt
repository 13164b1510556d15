package app.network.model

import annotations.b_2

class FeedbackQuestionNetworkModel {
    @b_2("rate")
    var rate = 0

    @b_2("question")
    var question: String? = null

    @b_2("suggestions")
    var suggestions: List<String>? = null
}
