/*
 * Pairs a question text with a list of Suggestion items.
 */
package app.ride

class SupportQuestion(val question: String, val items : ArrayList<Suggestion>)
