/*
 * Forwards each received integer to the presenter's showArrivalTime.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

internal class PinInfoSuccessReference(private val receiver: OneScreenOrderCreationPresenter) : (Int) -> Unit {
    override fun invoke(p1: Int) = receiver.showArrivalTime(p1)
}
