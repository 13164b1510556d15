/*
 * Moxy binder that exposes the fragment's single presenter field. Moxy uses it to create or fetch
 * a TabGeocodingPresenter and write it back into the fragment.
 */
package com.gartebex.ui.main.geocodingScreen.tabGeocoding

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TabGeocodingFragment$$PresentersBinder` : PresenterBinder<TabGeocodingFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in TabGeocodingFragment>> {
        val presenterFields = ArrayList<PresenterField<in TabGeocodingFragment>>(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

    /**
     * The field is registered under the tag "presenter", with no presenter id and the
     * TabGeocodingPresenter class.
     */
    inner class PresenterFieldBinding :
        PresenterField<TabGeocodingFragment>("presenter", null, TabGeocodingPresenter::class.java) {
        override fun bind(target: TabGeocodingFragment, presenter: MvpPresenter<*>) {
            // The cast expects Moxy to pass the presenter type declared for this field.
            target.presenter = presenter as TabGeocodingPresenter
        }

        override fun providePresenter(target: TabGeocodingFragment): MvpPresenter<*> {
            return target.presenter
        }
    }
}
