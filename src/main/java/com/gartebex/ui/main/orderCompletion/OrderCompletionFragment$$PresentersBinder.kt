/*
 * Tells Moxy that OrderCompletionFragment has a single presenter field, tagged "presenter", and
 * links it to OrderCompletionPresenter.
 */
package com.gartebex.ui.main.orderCompletion

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `OrderCompletionFragment$$PresentersBinder` : PresenterBinder<OrderCompletionFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in OrderCompletionFragment>> {
        return arrayListOf<PresenterField<in OrderCompletionFragment>>().apply {
            add(PresenterFieldBinding())
        }
    }

    inner class PresenterFieldBinding() :
        PresenterField<OrderCompletionFragment>("presenter", null, OrderCompletionPresenter::class.java) {
        override fun bind(target: OrderCompletionFragment, presenter: MvpPresenter<*>?) {
            // Moxy passes in the presenter it holds, and this assignment fills the fragment's
            // lateinit field; the cast fails if it is not an OrderCompletionPresenter.
            target.presenter = presenter as OrderCompletionPresenter
        }
        override fun providePresenter(delegated: OrderCompletionFragment): MvpPresenter<*> {
            return delegated.presenter
        }
    }
}
