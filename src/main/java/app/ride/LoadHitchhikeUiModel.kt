/*
 * Holds a page number and query, plus a callback that receives the loaded options.
 */
package app.ride

data class LoadHitchhikeUiModel(
    val page: Int,
    val query: String,
    val successAction: (List<NamedOption>) -> Unit
)
