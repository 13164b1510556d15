/*
 * Moxy binder for WidgetListAddressFragment's presenter field; bind stores the presenter that Moxy
 * hands over.
 */
package com.gartebex.ui.common.widgetListAddress

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `WidgetListAddressFragment$$PresentersBinder` :
    PresenterBinder<WidgetListAddressFragment>() {

    override fun getPresenterFields(): List<PresenterField<in WidgetListAddressFragment>> =
        ArrayList(listOf(PresenterFieldBinding()))

    inner class PresenterFieldBinding :
        PresenterField<WidgetListAddressFragment>("presenter", null, WidgetListAddressPresenter::class.java) {
        override fun bind(target: WidgetListAddressFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as WidgetListAddressPresenter
        }

        // Builds a new WidgetListAddressPresenter with no arguments on every call instead of
        // reading the fragment's field, so the instance Moxy keeps is created here.
        override fun providePresenter(delegated: WidgetListAddressFragment): MvpPresenter<*> = WidgetListAddressPresenter()
    }
}
