/*
 * Turns a hitchhike status flag into showing (true) or hiding (false) the hitchhiker menu entry.
 */
package com.gartebex.ui.main.slidingMenu

internal class HitchhikeStatusConsumer(private val presenter: SlidingMenuPresenter) : (Boolean) -> Unit {
    override fun invoke(state: Boolean) {
        if (state) presenter.viewState.showHitchhiker()
        else presenter.viewState.hideHitchhiker()
    }
}
