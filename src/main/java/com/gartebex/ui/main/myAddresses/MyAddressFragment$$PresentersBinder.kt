/*
 * Lets Moxy fill MyAddressFragment's presenter property through the single binding listOf returns,
 * named "presenter" for MyAddressPresenter. bind casts and stores the presenter it is given, and
 * providePresenter reads the property back.
 */
package com.gartebex.ui.main.myAddresses

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MyAddressFragment$$PresentersBinder` : PresenterBinder<MyAddressFragment>() {
    override fun getPresenterFields(): List<PresenterField<in MyAddressFragment>> = listOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<MyAddressFragment>(
        "presenter",
        null,
        MyAddressPresenter::class.java
    ) {
        override fun bind(o: MyAddressFragment, presenter: MvpPresenter<*>) {
            o.presenter = presenter as MyAddressPresenter
        }

        override fun providePresenter(o: MyAddressFragment): MvpPresenter<*> = o.presenter
    }
}
