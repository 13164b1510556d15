/*
 * Moxy presenter binder for GeocodingFragment. It declares one PresenterField with no tag, bound
 * to the fragment's "presenter" property and typed GeocodingPresenter. bind casts the presenter
 * Moxy supplies and stores it in that property, and providePresenter returns whatever the property
 * currently holds.
 */
package com.gartebex.ui.main.geocodingScreen

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `GeocodingFragment$$PresentersBinder` : PresenterBinder<GeocodingFragment>() {


    inner class PresenterFieldBinding : PresenterField<GeocodingFragment>("presenter", null, GeocodingPresenter::class.java) {

        override fun bind(delegate: GeocodingFragment, presenter: MvpPresenter<*>) {
            delegate.presenter = presenter as GeocodingPresenter
        }

        override fun providePresenter(delegate: GeocodingFragment): MvpPresenter<*> {
            return delegate.presenter
        }
    }

    override fun getPresenterFields(): List<PresenterField<in GeocodingFragment>> {
        val presenterBinders = ArrayList<PresenterField<in GeocodingFragment>>(1)
        presenterBinders.add(PresenterFieldBinding())
        return presenterBinders
    }
}
