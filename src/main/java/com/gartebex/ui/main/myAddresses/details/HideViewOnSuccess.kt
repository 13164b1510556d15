/*
 * Success callback that hides the keyboard through the presenter's view state.
 */
package com.gartebex.ui.main.myAddresses.details

internal class HideViewOnSuccess(
    private val presenter: MyAddressDetailsPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.viewState.hideKeyboard()
    }
}
