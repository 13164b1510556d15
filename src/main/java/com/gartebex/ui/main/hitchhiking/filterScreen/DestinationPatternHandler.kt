/*
 * Passes each destination search text the user enters straight to the fragment's presenter for
 * searching.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

internal class DestinationPatternHandler(
    private val fragment: HitchhikingFilterFragment
) : (String) -> Unit {
    override fun invoke(addressDestinationPattern: String) {
        fragment.presenter.searchDestinations(addressDestinationPattern)
    }
}
