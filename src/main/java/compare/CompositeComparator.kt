/*
 * Compares two objects key by key, following the selectors in order. The first non-zero result
 * decides, and if every key is equal the result is 0.
 */
package compare

internal class CompositeComparator<T>(
    private val selectors: Array<out (T) -> Comparable<*>?>
) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        for (selector in selectors) {
            // For example, with selectors (age, name), the pairs (30, "b") and (30, "a") tie on
            // age, and name then decides with 1.
            val result = ComparisonUtils.compareNullable(selector(o1), selector(o2))
            if (result != 0) return result
        }
        return 0
    }
}
