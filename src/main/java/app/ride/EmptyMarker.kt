/*
 * Stateless type with no fields or behaviour of its own.
 */
package app.ride

class EmptyMarker
