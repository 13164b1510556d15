package collections

/** Small list helpers the presenters call. */
object CollectionUtils {
    /** The first element of [list]; the list must not be empty. */
    fun <T> first(list: List<T>): T = list.first()
}
