/*
 * Declares a Moxy view contract for a string-resource error message, a retry prompt and hiding
 * loading. Under AddToEndSingleStrategy, each command keeps only its latest call, and that call is
 * replayed to a reattached view.
 */
package app.view.error

import androidx.annotation.StringRes
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The method-level annotations repeat the strategy that the interface already sets.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ErrorMessageView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showErrorRes(@StringRes messageRes: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRetry()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideLoading()
}
