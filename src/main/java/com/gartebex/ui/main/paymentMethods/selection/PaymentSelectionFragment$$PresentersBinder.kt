/*
 * Connects the fragment's presenter property to Moxy: one field entry, keyed by the name
 * "presenter" with no tag, lets Moxy read the fragment's presenter through providePresenter and
 * write the chosen instance back through bind.
 */
package com.gartebex.ui.main.paymentMethods.selection

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `PaymentSelectionFragment$$PresentersBinder` : PresenterBinder<PaymentSelectionFragment>() {
	override fun getPresenterFields(): List<PresenterField<in PaymentSelectionFragment>> {
		val presenterFields = ArrayList<PresenterField<in PaymentSelectionFragment>>(1)
		presenterFields += presenterBinding()
		return presenterFields
	}

	inner class presenterBinding : PresenterField<PaymentSelectionFragment>("presenter", null, PaymentSelectionPresenter::class.java) {

		override fun bind(target: PaymentSelectionFragment, presenter: MvpPresenter<*>) {
			// The cast holds because the field is registered with PaymentSelectionPresenter's
			// class.
			target.presenter = presenter as PaymentSelectionPresenter
		}


		override fun providePresenter(delegated: PaymentSelectionFragment): MvpPresenter<*> {
			return delegated.presenter
		}
	}
}
