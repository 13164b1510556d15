/*
 * Lets Moxy fill HitchhikingFilterFragment's presenter property through one binding named
 * "presenter" for HitchhikingFilterPresenter. getPresenterFields builds a new one-element list
 * each call, bind stores the presenter it is given, and providePresenter defers to the fragment's
 * own providePresenter method.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `HitchhikingFilterFragment$$PresentersBinder` : PresenterBinder<HitchhikingFilterFragment>() {

  override fun getPresenterFields(): List<PresenterField<in HitchhikingFilterFragment>> {
    val presenters = ArrayList<PresenterField<in HitchhikingFilterFragment>>(1)
    presenters.add(PresenterFieldBinder())
    return presenters
  }

  inner class PresenterFieldBinder : PresenterField<HitchhikingFilterFragment>("presenter", null, HitchhikingFilterPresenter::class.java) {
    override fun bind(target: HitchhikingFilterFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as HitchhikingFilterPresenter
    }

    override fun providePresenter(target: HitchhikingFilterFragment): MvpPresenter<*> {
      return target.providePresenter()
    }
  }
}
