/*
 * Passes an address the user picks, a NamedOption, to the fragment's presenter as the selected
 * destination.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import app.ride.NamedOption

internal class AddressSelectedHandler(
    private val fragment: HitchhikingFilterFragment
) : (NamedOption) -> Unit {
    override fun invoke(hitchhikeAddress: NamedOption) {
        fragment.presenter.selectDestination(hitchhikeAddress)
    }
}
