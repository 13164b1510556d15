/*
 * Supplies Moxy with a new LinkViewState whenever AgreementPresenter needs a view state.
 */
package com.gartebex.ui.main.agreement

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ui.link.LinkViewState

class `AgreementPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = LinkViewState()
}
