/*
 * Builds every GeocodingView command from one generic Command class. Each override only supplies a
 * tag, a strategy and the view call. The Command keeps that call so a replay repeats it.
 */
package app.geocoding

import app.ride.ClientAddress
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategy

// Moxy's generated view state for GeocodingView, written by hand (AddressesViewState belongs to another view).
class GeocodingViewState : MvpViewState<GeocodingView>(), GeocodingView {

    /**
     * The lambda captures the call's arguments, so apply on replay passes the same values the
     * first call did.
     */
    private inner class Command(
        tag: String,
        strategy: Class<out StateStrategy>,
        private val call: (GeocodingView) -> Unit
    ) : ViewCommand<GeocodingView>(tag, strategy) {
        override fun apply(view: GeocodingView) = call(view)
    }

    /**
     * Steps stay in this order, beforeApply, then the view calls, then afterApply, so the strategy
     * sees each command before and after views get it.
     */
    private fun run(tag: String, strategy: Class<out StateStrategy>, call: (GeocodingView) -> Unit) {
        val command = Command(tag, strategy, call)
        viewCommands.beforeApply(command)
        // With no view attached the command is only queued. SkipStrategy keeps nothing, so
        // openMap, showMessage and dismissDialog calls made then are lost.
        if (hasNotView()) return
        for (view in views) call(view)
        viewCommands.afterApply(command)
    }

    override fun showAddresses(addresses: List<ClientAddress>) =
        run("showAddresses", AddToEndSingleStrategy::class.java) { it.showAddresses(addresses) }

    override fun showEmptyState() = run("showEmptyState", AddToEndSingleStrategy::class.java) { it.showEmptyState() }

    override fun openMap() = run("openMap", SkipStrategy::class.java) { it.openMap() }

    override fun showError() = run("showError", AddToEndSingleStrategy::class.java) { it.showError() }

    override fun showMessage(message: String) = run("showMessage", SkipStrategy::class.java) { it.showMessage(message) }

    override fun setSearchOnMapVisible(isVisible: Boolean) =
        run("setSearchOnMapVisible", AddToEndSingleStrategy::class.java) { it.setSearchOnMapVisible(isVisible) }

    override fun hideLoading() = run("hideLoading", AddToEndSingleStrategy::class.java) { it.hideLoading() }

    override fun setAddressText(addressText: String, isCitySet: Boolean) =
        run("setAddressText", AddToEndSingleStrategy::class.java) { it.setAddressText(addressText, isCitySet) }

    override fun dismissDialog() = run("dismissDialog", SkipStrategy::class.java) { it.dismissDialog() }

    override fun hideSearch() = run("hideSearch", AddToEndSingleStrategy::class.java) { it.hideSearch() }
}
