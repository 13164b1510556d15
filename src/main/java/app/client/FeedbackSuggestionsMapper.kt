/*
 * Converts feedback questions to SupportQuestions in order. Null question text becomes empty, null
 * suggestions become an empty list, and each suggestion becomes Suggestion(1, text).
 */
package app.client

import app.network.model.FeedbackQuestionNetworkModel
import app.ride.Suggestion
import app.ride.SupportQuestion

object FeedbackSuggestionsMapper : (List<FeedbackQuestionNetworkModel>) -> List<SupportQuestion> {
    override fun invoke(input: List<FeedbackQuestionNetworkModel>): List<SupportQuestion> {
        return input.map { SupportQuestion( it.question.orEmpty(), ArrayList(it.suggestions.orEmpty().map { Suggestion(1,  it) }) )}
    }
}
