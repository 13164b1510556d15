/*
 * Moxy binder for MapImplementationFragment's single presenter field. bind casts the presenter and
 * stores it, and providePresenter returns whatever the fragment's field already holds.
 */
package com.gartebex.ui.common.map.mapImplementation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `MapImplementationFragment$$PresentersBinder` : PresenterBinder<MapImplementationFragment>() {

    override fun getPresenterFields(): List<PresenterField<in MapImplementationFragment>> {
        val fields = ArrayList<PresenterField<in MapImplementationFragment>>(1)
        fields.add(PresenterFieldBinding())
        return fields
    }

    inner class PresenterFieldBinding : PresenterField<Any>("presenter", null, MapImplementationPresenter::class.java) {
        override fun bind(delegated: Any, presenter: MvpPresenter<*>) {
            (delegated as MapImplementationFragment).presenter = presenter as MapImplementationPresenter
        }

        /**
         * Returns the fragment's current field, so that field must be assigned before Moxy asks
         * for a presenter; the signature allows a null return.
         */
        override fun providePresenter(delegated: Any): MapImplementationPresenter? {
            return (delegated as MapImplementationFragment).presenter
        }
    }
}
