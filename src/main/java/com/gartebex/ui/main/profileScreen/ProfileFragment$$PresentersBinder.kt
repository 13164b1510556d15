/*
 * Tells Moxy how to attach a ProfilePresenter to a ProfileFragment: one field descriptor, tagged
 * "presenter" with no presenter type, writes the presenter into the fragment's field and reads it
 * back from that same field.
 */
package com.gartebex.ui.main.profileScreen

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ProfileFragment$$PresentersBinder` : PresenterBinder<ProfileFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ProfileFragment>> {
        val presenters = ArrayList<PresenterField<in ProfileFragment>>(1)
        val presenterBinder = PresenterFieldBinder()
        presenters.add(presenterBinder)
        return presenters
    }

    inner class PresenterFieldBinder : PresenterField<ProfileFragment>(
        "presenter", null, ProfilePresenter::class.java) {
        override fun bind(`object`: ProfileFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the descriptor names ProfilePresenter as the class it binds.
            `object`.presenter = presenter as ProfilePresenter
        }

        override fun providePresenter(`object`: ProfileFragment): MvpPresenter<*> {
            return `object`.presenter
        }
    }
}
