/*
 * Gives Moxy the view state to use for AdditionCardPresenter, supplied as a NoticeViewState.
 */
package com.gartebex.ui.main.paymentMethods.additionCard

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import notice.NoticeViewState

open class `AdditionCardPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        // Each call constructs and returns a new instance.
        return NoticeViewState()
    }
}
