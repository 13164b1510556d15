/*
 * Read-only Collection of UShort values backed by a ShortArray, converting on each access instead
 * of copying. Lookups compare the signed Short bit pattern, and iteration converts each element
 * back through the private iterator.
 */
package app.runtime

import java.util.Arrays

class ReadOnlyUShortList(val storage: ShortArray) : Collection<UShort> {
    override val size: Int get() = storage.size
    override fun isEmpty(): Boolean = storage.isEmpty()
    /**
     * The conversion keeps the 16 bits, so UShort 65535 matches a stored Short -1.
     */
    override fun contains(element: UShort): Boolean = storage.contains(element.toShort())

    override fun containsAll(elements: Collection<UShort>): Boolean {
        // Elements that are not UShort (possible through an unchecked cast) are never contained
        return (elements as Collection<*>).all { it is UShort && storage.contains(it.toShort()) }
    }
    override fun iterator(): Iterator<UShort> { return ReadOnlyUShortIterator(storage) }

    override fun equals(other: Any?): Boolean = other is ReadOnlyUShortList && storage == other.storage
    /**
     * The hash comes from the array contents.
     */
    override fun hashCode(): Int = Arrays.hashCode(storage)
    override fun toString(): String = "UShortArray(storage=" + Arrays.toString(storage) + ")"

    /**
     * Walks the array from index 0; calling next past the end throws from the array access.
     */
    private class ReadOnlyUShortIterator(val array: ShortArray) : Iterator<UShort> {
        private var index = 0
        override fun hasNext(): Boolean { return index < array.size; }
        override fun next(): UShort { return array[index++].toUShort(); }
    }
}
