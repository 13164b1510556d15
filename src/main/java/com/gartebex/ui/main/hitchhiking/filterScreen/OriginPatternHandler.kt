/*
 * Passes each typed origin text to the presenter, which starts a new debounced origin search.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

internal class OriginPatternHandler(
    private val fragment: HitchhikingFilterFragment
) : (String) -> Unit {
    override fun invoke(addressOriginPattern: String) {
        fragment.presenter.searchOrigins(addressOriginPattern)
    }
}
