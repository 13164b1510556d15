/*
 * Tells Moxy how to fill MyOrdersFragment's presenter field, and exposes exactly one binding.
 */
package com.gartebex.ui.main.hitchhiking.myOrders

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MyOrdersFragment$$PresentersBinder` : PresenterBinder<MyOrdersFragment>() {

  override fun getPresenterFields(): List<PresenterField<in MyOrdersFragment>> {
    val presenters = ArrayList<PresenterField<in MyOrdersFragment>>(1)
    presenters.add(PresenterFieldBinder())
    return presenters
  }

  /**
   * Binds the field named "presenter" with no tag; bind stores the given presenter, and the cast
   * throws if it is not a MyOrdersPresenter.
   */
  inner class PresenterFieldBinder : PresenterField<MyOrdersFragment>("presenter", null, MyOrdersPresenter::class.java) {
    override fun bind(target: MyOrdersFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as MyOrdersPresenter
    }

    override fun providePresenter(target: MyOrdersFragment): MvpPresenter<*> {
      return target.presenter
    }
  }
}
