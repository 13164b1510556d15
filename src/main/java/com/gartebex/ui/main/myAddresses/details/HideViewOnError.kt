/*
 * Error callback that hides the keyboard through the presenter's view state.
 */
package com.gartebex.ui.main.myAddresses.details

internal class HideViewOnError(
    private val presenter: MyAddressDetailsPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.viewState.hideKeyboard()
    }
}
