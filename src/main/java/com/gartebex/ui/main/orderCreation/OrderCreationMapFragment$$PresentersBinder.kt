/*
 * Tells Moxy how to supply the fragment's one presenter field and inject into it. The field is
 * named "presenter" and has no tag. Its providePresenter asks the fragment to build the presenter,
 * and bind stores the instance Moxy hands back into the fragment's presenter property.
 */
package com.gartebex.ui.main.orderCreation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

@Suppress("CAST_NEVER_SUCCEEDS")
public open class `OrderCreationMapFragment$$PresentersBinder`(
) : PresenterBinder<OrderCreationMapFragment>() {

  public override fun getPresenterFields(): List<PresenterField<in OrderCreationMapFragment>> {
    // A capacity of 1 matches the single field added below.
    val list = ArrayList<PresenterField<in OrderCreationMapFragment>>(1)
    list.add(PresenterFieldBinding())
    return list
  }

  public inner class PresenterFieldBinding :
      PresenterField<OrderCreationMapFragment>("presenter", null,
      OrderCreationMapPresenter::class.java) {
    public override fun bind(view: OrderCreationMapFragment, presenter: MvpPresenter<*>) {
      // The cast expects Moxy to pass back an OrderCreationMapPresenter.
      view.presenter =
          presenter as com.gartebex.ui.main.orderCreation.OrderCreationMapPresenter
    }

    public override fun providePresenter(view: OrderCreationMapFragment): MvpPresenter<*> =
        view.createPresenter()
  }
}
