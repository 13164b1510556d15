/*
 * Singleton whose string form reads "kotlin.Unit".
 */
package app.runtime

object UnitObject {
    override fun toString(): String {
        return "kotlin.Unit"
    }
}
