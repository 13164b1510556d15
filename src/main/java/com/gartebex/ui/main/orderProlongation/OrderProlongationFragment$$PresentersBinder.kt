/*
 * Wires OrderProlongationFragment's presenter field for Moxy through one PresenterField tagged
 * "presenter" with a null ID. bind casts the supplied presenter to OrderProlongationPresenter and
 * stores it, and providePresenter returns that field.
 */
package com.gartebex.ui.main.orderProlongation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `OrderProlongationFragment$$PresentersBinder` : PresenterBinder<OrderProlongationFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in OrderProlongationFragment>> {
    val list: MutableList<PresenterField<in OrderProlongationFragment>> = ArrayList(1)
    list.add(OrderProlongationPresenterFieldBinding())
    return list
  }

  inner class OrderProlongationPresenterFieldBinding : PresenterField<OrderProlongationFragment>("presenter", null,
    OrderProlongationPresenter::class.java) {
    override fun bind(target: OrderProlongationFragment, presenter: MvpPresenter<*>) {
      // Any other presenter type makes this cast throw ClassCastException.
      target.presenter = presenter as OrderProlongationPresenter
    }

    override fun providePresenter(target: OrderProlongationFragment): MvpPresenter<*> {
      return target.presenter
    }
  }
}
