/*
 * Gives Moxy a new RatingViewState on each call, for the rating presenter's views.
 */
package com.gartebex.ui.main.rating

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import b8.RatingViewState

class `RatingPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RatingViewState()
}
