/*
 * Connects Moxy to SlidingMenuFragment's presenter property: the single field binder, registered
 * under the name "presenter" with no tag, writes the SlidingMenuPresenter into the fragment and
 * reads it back.
 */
package com.gartebex.ui.main.slidingMenu

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SlidingMenuFragment$$PresentersBinder` : PresenterBinder<SlidingMenuFragment>() {

    override fun getPresenterFields() = mutableListOf<PresenterField<in SlidingMenuFragment>>().apply {
        add(PresenterFieldBinder())
    }

    inner class PresenterFieldBinder : PresenterField<SlidingMenuFragment>(
        "presenter", null, SlidingMenuPresenter::class.java) {
        override fun bind(target: SlidingMenuFragment, presenter: MvpPresenter<*>) = with(target) {
            // The cast throws ClassCastException if any other presenter type is passed in.
            this.presenter = presenter as SlidingMenuPresenter
        }

        override fun providePresenter(target: SlidingMenuFragment): MvpPresenter<*> = target.presenter
    }
}
