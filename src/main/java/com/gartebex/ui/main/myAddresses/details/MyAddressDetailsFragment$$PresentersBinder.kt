/*
 * Links the fragment's presenter property to the presenter framework: it exposes one binding
 * field, typed to the details presenter, that writes an instance into the fragment and reads it
 * back from it.
 */
package com.gartebex.ui.main.myAddresses.details

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MyAddressDetailsFragment$$PresentersBinder` : PresenterBinder<MyAddressDetailsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MyAddressDetailsFragment>> {
        val presenterBindList = ArrayList<PresenterField<in MyAddressDetailsFragment>>(1)
        presenterBindList.add(PresenterFieldBinding())
        return presenterBindList
    }

    inner class PresenterFieldBinding : PresenterField<MyAddressDetailsFragment>("presenter", null, MyAddressDetailsPresenter::class.java) {
        override fun bind(target: MyAddressDetailsFragment, presenter: MvpPresenter<*>) {
            // The cast assumes the framework hands over a details presenter, matching the class
            // given in the field above.
            target.presenter = (presenter as MyAddressDetailsPresenter)
        }

        override fun providePresenter(delegated: MyAddressDetailsFragment): MvpPresenter<*> {
            return delegated.presenter
        }
    }

}
