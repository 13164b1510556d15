/*
 * Connects the destination-addresses fragment to its Moxy presenter. The binder reports a single
 * presenter field. That field's binding asks the fragment to supply the presenter, then writes the
 * instance into the fragment's presenter property.
 */
package com.gartebex.ui.main.orderCreation.destinationAddresses

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DestinationAddressesFragment$$PresentersBinder` : PresenterBinder<DestinationAddressesFragment>() {

    override fun getPresenterFields(): List<PresenterField<in DestinationAddressesFragment>> {
        val list = ArrayList<PresenterField<in DestinationAddressesFragment>>(1)
        list.add(DestinationPresenterFieldBinding())
        return list
    }

    inner class DestinationPresenterFieldBinding :
        PresenterField<DestinationAddressesFragment>("presenter", null, DestinationAddressesPresenter::class.java) {


        override fun bind(
            view: DestinationAddressesFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast assumes the instance from providePresenter is a
            // DestinationAddressesPresenter; any other type throws ClassCastException.
            view.presenter = presenter as DestinationAddressesPresenter
        }

        override fun providePresenter(view: DestinationAddressesFragment): MvpPresenter<*> {
            return view.providePresenter()
        }
    }
}
