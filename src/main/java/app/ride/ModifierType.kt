/*
 * Names the two ways a cost modifier is applied: adding or multiplying.
 */
package app.ride

enum class ModifierType { ADD, MULTIPLY }
