/*
 * Moxy binder for AddressDetailsEditFragment's single presenter field, built the same way as the
 * other binders.
 */
package com.gartebex.ui.main.addressDetails

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AddressDetailsEditFragment$$PresentersBinder` : PresenterBinder<AddressDetailsEditFragment>() {
    class PresenterFieldBinding : PresenterField<AddressDetailsEditFragment>("presenter", null, AddressDetailsEditPresenter::class.java) {
        override fun bind(target: AddressDetailsEditFragment?, presenter: MvpPresenter<*>?) {
            target!!.presenter = presenter as AddressDetailsEditPresenter
        }

        /**
         * Returns the presenter the fragment already holds, so that field must be set before Moxy
         * asks; a null delegated throws at !!.
         */
        override fun providePresenter(delegated: AddressDetailsEditFragment?): MvpPresenter<*> {
            return delegated!!.presenter
        }
    }

    override fun getPresenterFields(): List<PresenterField<in AddressDetailsEditFragment>> = listOf(PresenterFieldBinding())
}
