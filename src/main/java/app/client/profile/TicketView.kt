/*
 * Moxy view contract for a ticket screen showing an image, a suggestion and a caption, with retry
 * handling. Retained commands replay on reattach, while splash, picker, retry display and input
 * clearing run only if a view is attached at that moment.
 */
package app.client.profile

import android.net.Uri
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface TicketView : MvpView {

    @StateStrategyType(value = SkipStrategy::class)
    fun showSplash()

    @StateStrategyType(value = SkipStrategy::class)
    fun showPicker()

    fun hideRetry()

    fun hideContent()

    @StateStrategyType(value = SkipStrategy::class)
    fun showRetry()

    fun showImage(uri: Uri)

    fun showSuggestion(suggestion: String)

    fun showCaption(caption: String)

    @StateStrategyType(value = SkipStrategy::class)
    fun clearInput()
}
