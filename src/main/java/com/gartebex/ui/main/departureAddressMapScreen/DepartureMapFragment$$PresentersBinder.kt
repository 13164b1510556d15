/*
 * Binds the Moxy presenter field of DepartureMapFragment: its one field binding gets the instance
 * from the fragment's createPresenter through providePresenter, then bind casts the instance to
 * DepartureMapPresenter and assigns it to the fragment's presenter property.
 */
package com.gartebex.ui.main.departureAddressMapScreen

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DepartureMapFragment$$PresentersBinder` : PresenterBinder<DepartureMapFragment>() {
    override fun getPresenterFields() = listOf(
            PresenterFieldBinding()
    )

    inner class PresenterFieldBinding : PresenterField<DepartureMapFragment>(
            "presenter",
            null,
            DepartureMapPresenter::class.java
    ) {
        override fun bind(target: DepartureMapFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as DepartureMapPresenter
        }

        override fun providePresenter(target: DepartureMapFragment): MvpPresenter<*> {
            return target.createPresenter()
        }
    }
}
