/*
 * Lets Moxy fill HitchhikingEditTicketFragment's presenter property through one binding named
 * "presenter" for HitchhikingEditTicketPresenter. getPresenterFields builds a new one-element list
 * each call, and bind stores the presenter it is given.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `HitchhikingEditTicketFragment$$PresentersBinder` : PresenterBinder<HitchhikingEditTicketFragment>() {

  override fun getPresenterFields(): List<PresenterField<in HitchhikingEditTicketFragment>> {
    val presenters = ArrayList<PresenterField<in HitchhikingEditTicketFragment>>(1)
    presenters.add(PresenterFieldBinder())
    return presenters
  }

  inner class PresenterFieldBinder : PresenterField<HitchhikingEditTicketFragment>("presenter", null, HitchhikingEditTicketPresenter::class.java) {
    override fun bind(target: HitchhikingEditTicketFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as HitchhikingEditTicketPresenter
    }

    /**
     * Goes through the fragment's providePresenter, which also hands the presenter the TripOrder
     * from the fragment's arguments, so each call sets the ticket model again.
     */
    override fun providePresenter(target: HitchhikingEditTicketFragment): MvpPresenter<*> {
      return target.providePresenter()
    }
  }
}
