/*
 * Plain holder pairing a car brand with its model name.
 */
package app.ride

class CarInfo2(val brand: String, val model: String)
