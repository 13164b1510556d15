/*
 * Tells Moxy how to fill the fragment's presenter field. It declares one field, named "presenter"
 * with a null tag and the class OrdersListPresenter. bind stores the presenter Moxy supplies into
 * the fragment, and providePresenter returns the fragment's current value.
 */
package com.gartebex.ui.main.ordersList

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `OrdersListFragment$$PresentersBinder` : PresenterBinder<OrdersListFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in OrdersListFragment>> {
        val presenters = ArrayList<PresenterField<in OrdersListFragment>>(1)
        presenters.add(OrdersListPresenterField())
        return presenters
    }

    inner class OrdersListPresenterField : PresenterField<OrdersListFragment>("presenter", null, OrdersListPresenter::class.java) {

        override fun bind(target: OrdersListFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type.
            target.presenter = presenter as OrdersListPresenter
        }

        override fun providePresenter(delegateTarget: OrdersListFragment): MvpPresenter<*> {
            return delegateTarget.presenter
        }
    }

}
