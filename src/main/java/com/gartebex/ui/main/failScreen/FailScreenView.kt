/*
 * One command, showMessage; AddToEndSingleStrategy keeps only its latest call for replay to a
 * reattached view.
 */
package com.gartebex.ui.main.failScreen

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface FailScreenView : MvpView {
    fun showMessage(messageResId: Int)
}
