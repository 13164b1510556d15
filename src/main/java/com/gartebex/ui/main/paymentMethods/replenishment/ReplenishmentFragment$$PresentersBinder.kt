/*
 * Tells Moxy how to wire ReplenishmentFragment's presenter. One field entry, tagged "presenter"
 * with a null presenter id and the ReplenishmentPresenter class, writes the presenter the library
 * creates into the fragment's field. It hands that same field back whenever the library asks for
 * it.
 */
package com.gartebex.ui.main.paymentMethods.replenishment

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ReplenishmentFragment$$PresentersBinder` : PresenterBinder<ReplenishmentFragment>() {

    inner class ReplenishmentPresenterField : PresenterField<ReplenishmentFragment>(
        "presenter",
        null,
        ReplenishmentPresenter::class.java
    ) {
        override fun bind(target: ReplenishmentFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ReplenishmentPresenter
        }

        override fun providePresenter(target: ReplenishmentFragment): MvpPresenter<*> = target.presenter
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ReplenishmentFragment>> {
        val fields = mutableListOf<PresenterField<in ReplenishmentFragment>>()
        fields.add(ReplenishmentPresenterField())
        return fields
    }
}
