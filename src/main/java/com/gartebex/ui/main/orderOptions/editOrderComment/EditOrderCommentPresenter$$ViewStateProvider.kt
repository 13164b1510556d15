/*
 * Supplies Moxy with a new EditOrderCommentViewState, which stands between
 * EditOrderCommentPresenter and its attached view.
 */
package com.gartebex.ui.main.orderOptions.editOrderComment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.EditOrderCommentViewState

open class `EditOrderCommentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return EditOrderCommentViewState()
    }
}
