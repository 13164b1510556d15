/*
 * Tells Moxy how to fill AdditionCardFragment's presenter field. It declares one field, named
 * "presenter" with a null tag and the class AdditionCardPresenter. bind stores the presenter Moxy
 * supplies into the fragment, and providePresenter returns the fragment's current value.
 */
package com.gartebex.ui.main.paymentMethods.additionCard

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `AdditionCardFragment$$PresentersBinder` : PresenterBinder<AdditionCardFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AdditionCardFragment>> {
        val presenters = ArrayList<PresenterField<in AdditionCardFragment>>(1)
        presenters.add(AdditionCardPresenterField())
        return presenters
    }

    inner class AdditionCardPresenterField : PresenterField<AdditionCardFragment>("presenter", null, AdditionCardPresenter::class.java) {

        override fun bind(target: AdditionCardFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type.
            target.presenter = presenter as AdditionCardPresenter
        }

        override fun providePresenter(delegateTarget: AdditionCardFragment): MvpPresenter<*> {
            return delegateTarget.presenter
        }
    }

}
