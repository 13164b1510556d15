/*
 * Connects the fragment's presenter field to Moxy. getPresenterFields returns a single field
 * binder. That binder gets the presenter from the fragment's createPresenter and then assigns it
 * to the fragment's presenter property through bind.
 */
package com.gartebex.ui.main.searchOnMapScreen

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SearchOnMapFragment$$PresentersBinder` : PresenterBinder<SearchOnMapFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SearchOnMapFragment>> {
        return mutableListOf(PresenterFieldBinder())
    }

    class PresenterFieldBinder : PresenterField<SearchOnMapFragment>("presenter", null, SearchOnMapPresenter::class.java) {

        override fun bind(target: SearchOnMapFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over any other presenter type.
            target.presenter = presenter as SearchOnMapPresenter
        }

        override fun providePresenter(delegateView: SearchOnMapFragment): MvpPresenter<*> {
            val presenter = delegateView.createPresenter()
            return presenter
        }

    }

}
