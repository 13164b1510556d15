/*
 * Lets Moxy set and read the fragment's presenter property, registered under the tag "presenter"
 * with HistoryPresenter as its class.
 */
package com.gartebex.ui.main.history

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `HistoryFragment$$PresentersBinder` : PresenterBinder<HistoryFragment>() {

  override fun getPresenterFields(): List<PresenterField<in HistoryFragment>> {
    return mutableListOf(
      PresenterFieldBinder()
    )
  }

  inner class PresenterFieldBinder : PresenterField<HistoryFragment>("presenter", null, HistoryPresenter::class.java) {
    override fun bind(target: HistoryFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as HistoryPresenter
    }

    override fun providePresenter(delegateTag: HistoryFragment): MvpPresenter<*> {
      // Reading the lateinit property throws if no presenter has been bound yet.
      return delegateTag.presenter
    }
  }
}
