/*
 * Tells Moxy that RatingFragment has one presenter field, tagged "presenter". bind casts and
 * stores the presenter Moxy hands over, and providePresenter returns what the fragment holds.
 */
package com.gartebex.ui.main.rating

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RatingFragment$$PresentersBinder` : PresenterBinder<RatingFragment>() {

    override fun getPresenterFields(): List<PresenterField<in RatingFragment>> =
        ArrayList(listOf(PresenterFieldBinding()))

    inner class PresenterFieldBinding :
        PresenterField<RatingFragment>("presenter", null, RatingPresenter::class.java) {
        override fun bind(target: RatingFragment, presenter: MvpPresenter<*>) {
            // Any presenter that is not a RatingPresenter fails this cast.
            target.presenter = presenter as RatingPresenter
        }

        override fun providePresenter(delegated: RatingFragment): MvpPresenter<*> = delegated.presenter
    }
}
