/*
 * Gives Moxy a new PromoCodeViewState on each call, for the promo code presenter's views.
 */
package com.gartebex.ui.main.promoCode

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.PromoCodeViewState

class `PromoCodePresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PromoCodeViewState()
}
