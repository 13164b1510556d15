/*
 * Wires the destination-address fragment's presenter field for Moxy through one PresenterField
 * tagged "presenter" with a null ID and the ProcessingDestinationAddressPresenter type. bind casts
 * the presenter Moxy supplies and stores it in the fragment, and providePresenter reads that same
 * field back.
 */
package com.gartebex.ui.main.orderProcessing.destinationAddresses

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ProcessingDestinationAddressFragment$$PresentersBinder` : PresenterBinder<ProcessingDestinationAddressFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in ProcessingDestinationAddressFragment>> {
    val list: MutableList<PresenterField<in ProcessingDestinationAddressFragment>> = ArrayList(1)
    list.add(ProcessingPresenterFieldBinding())
    return list
  }

  inner class ProcessingPresenterFieldBinding : PresenterField<ProcessingDestinationAddressFragment>("presenter", null, ProcessingDestinationAddressPresenter::class.java) {
    override fun bind(target: ProcessingDestinationAddressFragment, presenter: MvpPresenter<*>) {
      // A presenter of any other type makes this cast throw ClassCastException.
      target.presenter = presenter as ProcessingDestinationAddressPresenter
    }

    override fun providePresenter(target: ProcessingDestinationAddressFragment): MvpPresenter<*> {
      return target.presenter
    }
  }
}
