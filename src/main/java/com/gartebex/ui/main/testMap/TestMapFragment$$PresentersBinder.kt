/*
 * Tells Moxy how TestMapFragment gets its presenter. The list holds a single field entry named
 * "presenter": it hands back the fragment's current presenter and stores the presenter Moxy binds
 * into that same property.
 */
package com.gartebex.ui.main.testMap

import java.util.ArrayList
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TestMapFragment$$PresentersBinder` : PresenterBinder<TestMapFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in TestMapFragment>> {
        val presenters = ArrayList<PresenterField<in TestMapFragment>>(1)
        presenters.add(TestMapPresenterField())
        return presenters
    }

    inner class TestMapPresenterField :
        PresenterField<TestMapFragment>(
            "presenter", null, TestMapPresenter::class.java
        ) {
        override fun bind(
            target: TestMapFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws ClassCastException if a presenter that is not a TestMapPresenter is
            // passed.
            target.presenter = presenter as TestMapPresenter
        }

        override fun providePresenter(target: TestMapFragment): MvpPresenter<*> {
            return target.presenter
        }
    }
}
