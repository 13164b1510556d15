/*
 * Lets Moxy fill HitchhikingCreateTicketFragment's presenter property through one binding named
 * "presenter" for HitchhikingCreateTicketPresenter. bind stores the presenter it is given, while
 * providePresenter asks the fragment's @ProvidePresenter method for the instance.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `HitchhikingCreateTicketFragment$$PresentersBinder` : PresenterBinder<HitchhikingCreateTicketFragment>() {

  /**
   * A new one-element list on each call.
   */
  override fun getPresenterFields(): List<PresenterField<in HitchhikingCreateTicketFragment>> {
    val presenters = ArrayList<PresenterField<in HitchhikingCreateTicketFragment>>(1)
    presenters.add(PresenterFieldBinder())
    return presenters
  }

  inner class PresenterFieldBinder : PresenterField<HitchhikingCreateTicketFragment>("presenter", null, HitchhikingCreateTicketPresenter::class.java) {
    override fun bind(target: HitchhikingCreateTicketFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as HitchhikingCreateTicketPresenter
    }

    override fun providePresenter(target: HitchhikingCreateTicketFragment): MvpPresenter<*> {
      return target.providePresenter()
    }
  }
}
