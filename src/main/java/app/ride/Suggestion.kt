/*
 * List item with a view type and a title, plus a selection flag that starts false.
 */
package app.ride

class Suggestion(
    val viewType: Int,
    var title: String)
{
    var isSelected: Boolean = false

    override fun toString(): String
    {
        return "Suggestion(title=$title, isSelected=$isSelected, viewType=$viewType)"
    }

    /**
     * Equality and hash include the mutable title and isSelected, so toggling selection changes
     * the hash of an instance already stored in a set or map.
     */
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is Suggestion) return false
        if (title != other.title) return false
        if (isSelected != other.isSelected) return false
        if (viewType != other.viewType) return false
        return true
    }

    override fun hashCode(): Int
    {
        var result = title.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + viewType
        return result
    }
}
