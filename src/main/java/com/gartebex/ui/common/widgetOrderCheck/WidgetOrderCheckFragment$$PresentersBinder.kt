/*
 * Lets Moxy reach WidgetOrderCheckFragment's single presenter field, named "presenter", so the
 * library can put a WidgetOrderCheckPresenter into it.
 */
package com.gartebex.ui.common.widgetOrderCheck

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `WidgetOrderCheckFragment$$PresentersBinder` :
    PresenterBinder<WidgetOrderCheckFragment>() {

    override fun getPresenterFields(): List<PresenterField<in WidgetOrderCheckFragment>> {
        val menuField: PresenterField<WidgetOrderCheckFragment> =
            PresenterFieldBinding()
        return ArrayList(listOf(menuField))
    }

    inner class PresenterFieldBinding :
        PresenterField<WidgetOrderCheckFragment>(
            "presenter",
            null,
            WidgetOrderCheckPresenter::class.java
        ) {
        override fun bind(target: WidgetOrderCheckFragment, presenter: MvpPresenter<*>) {
            // Anything other than a WidgetOrderCheckPresenter fails this cast with
            // ClassCastException.
            target.presenter = presenter as WidgetOrderCheckPresenter
        }

        override fun providePresenter(delegated: WidgetOrderCheckFragment): MvpPresenter<*> {
            // The field is lateinit, so reading it before bind has assigned it throws.
            return delegated.presenter
        }
    }
}
