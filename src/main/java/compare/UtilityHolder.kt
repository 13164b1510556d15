/*
 * Declares an empty, open internal class that other classes in the module may extend.
 */
package compare

internal open class UtilityHolder
