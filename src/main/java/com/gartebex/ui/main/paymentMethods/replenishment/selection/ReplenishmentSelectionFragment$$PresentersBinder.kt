/*
 * Tells Moxy how to wire ReplenishmentSelectionFragment's presenter through one field entry tagged
 * "presenter" with a null presenter id. bind stores the presenter the library creates in the
 * fragment. providePresenter reads it back through requirePresenter, which returns that same
 * lateinit field.
 */
package com.gartebex.ui.main.paymentMethods.replenishment.selection

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ReplenishmentSelectionFragment$$PresentersBinder` : PresenterBinder<ReplenishmentSelectionFragment>() {

    inner class ReplenishmentSelectionPresenterField : PresenterField<ReplenishmentSelectionFragment>(
        "presenter",
        null,
        ReplenishmentSelectionPresenter::class.java
    ) {
        override fun bind(target: ReplenishmentSelectionFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy supplies a presenter of another type.
            target.presenter = presenter as ReplenishmentSelectionPresenter
        }

        override fun providePresenter(target: ReplenishmentSelectionFragment): MvpPresenter<*> =
            target.requirePresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ReplenishmentSelectionFragment>> {
        val fields = mutableListOf<PresenterField<in ReplenishmentSelectionFragment>>()
        fields.add(ReplenishmentSelectionPresenterField())
        return fields
    }
}
