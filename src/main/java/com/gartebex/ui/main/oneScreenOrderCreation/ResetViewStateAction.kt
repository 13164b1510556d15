/*
 * Tells the presenter's view state to show the order-created state.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

internal class ResetViewStateAction(private val presenter: OneScreenOrderCreationPresenter) : () -> Unit {
    override fun invoke() = presenter.viewState.showOrderCreated()
}
