/*
 * Collects comparison helpers: composite comparators built from key selectors, null-first
 * comparison and a BigDecimal minimum.
 */
package compare

import java.math.BigDecimal

object ComparisonUtils {

    fun <T> compareByAll(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
        // Throws IllegalArgumentException when no selectors are given.
        require(selectors.isNotEmpty())
        return CompositeComparator(selectors)
    }

    /**
     * Nulls sort first. For example, (null, 5) gives -1. The identity check also returns 0 when
     * both values are null.
     */
    fun compareNullable(a: Comparable<*>?, b: Comparable<*>?): Int {
        @Suppress("UNCHECKED_CAST")
        return when {
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> (a as Comparable<Any?>).compareTo(b)
        }
    }

    /**
     * Uses compareTo, which ignores scale, so 1.0 and 1.00 count as equal and a is returned.
     */
    fun minOf(a: BigDecimal, b: BigDecimal): Comparable<BigDecimal> =
        if (a > b) b else a

    fun naturalOrder(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
