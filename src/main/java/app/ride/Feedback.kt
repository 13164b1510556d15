/*
 * Holds a rating, optional suggestions and a comment that can be cleared afterwards.
 */
package app.ride

data class Feedback(val rate: Int, val suggestions: List<String>?, var comment: String?) {

    fun clearComment() {
        comment = null
    }

}
