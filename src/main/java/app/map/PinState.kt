package app.map

/**
 * Closed set of pin states; only Timed carries data, its seconds count.
 */
sealed class PinState {
	object Ready: PinState()

	object Shown: PinState()

	object Hidden: PinState()

	object Searching: PinState()

	class Timed(val seconds: Int) : PinState()
}
