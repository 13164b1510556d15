/*
 * Wraps a single boolean value in an object of its own.
 */
package app.ride

class BooleanFlag(val flag: Boolean)
