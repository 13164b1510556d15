/*
 * Tells Moxy that OrderWaitingFragment has one presenter field, tagged "presenter". bind writes
 * the presenter Moxy hands over into that field, and providePresenter returns what the field
 * holds.
 */
package com.gartebex.ui.main.orderWaitingScreen

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `OrderWaitingFragment$$PresentersBinder` : PresenterBinder<OrderWaitingFragment>() {

    override fun getPresenterFields(): List<PresenterField<in OrderWaitingFragment>> =
        ArrayList(listOf(PresenterFieldBinding()))

    inner class PresenterFieldBinding :
        PresenterField<OrderWaitingFragment>("presenter", null, OrderWaitingPresenter::class.java) {
        override fun bind(target: OrderWaitingFragment, presenter: MvpPresenter<*>) {
            // A presenter of another class passed to bind fails the cast.
            target.presenter = presenter as OrderWaitingPresenter
        }

        override fun providePresenter(delegated: OrderWaitingFragment): MvpPresenter<*> = delegated.presenter
    }
}
