/*
 * Declares to Moxy a single presenter field on the fragment, registered under the string
 * "presenter" with type OneScreenOrderCreationPresenter. Moxy gets the instance from
 * providePresenter, which calls fragment.createPresenter. Moxy later passes it to bind, which
 * casts it and assigns it to the fragment's presenter property.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `OneScreenOrderCreationFragment$$PresentersBinder` : PresenterBinder<OneScreenOrderCreationFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in OneScreenOrderCreationFragment>> =
        mutableListOf<PresenterField<in OneScreenOrderCreationFragment>>().also { list -> list.add(PresenterFieldBinding()) }

    inner class PresenterFieldBinding : PresenterField<OneScreenOrderCreationFragment>(
        "presenter",
        null,
        OneScreenOrderCreationPresenter::class.java) {

        override fun bind(target: OneScreenOrderCreationFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OneScreenOrderCreationPresenter
        }

        override fun providePresenter(fragment: OneScreenOrderCreationFragment): MvpPresenter<*> =
            fragment.createPresenter()
    }
}
