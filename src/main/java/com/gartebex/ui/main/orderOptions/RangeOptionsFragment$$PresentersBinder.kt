/*
 * Gives Moxy one presenter field for RangeOptionsFragment. providePresenter asks the fragment for
 * its presenter. bind casts the result to RangeOptionsPresenter and stores it in the fragment's
 * presenter property, throwing ClassCastException for any other type.
 */
package com.gartebex.ui.main.orderOptions

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RangeOptionsFragment$$PresentersBinder` : PresenterBinder<RangeOptionsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in RangeOptionsFragment>> {
        val list = ArrayList<PresenterField<in RangeOptionsFragment>>(1)
        list.add(RangeOptionsPresenterFieldBinding())
        return list
    }

    inner class RangeOptionsPresenterFieldBinding :
        PresenterField<RangeOptionsFragment>("presenter", null, RangeOptionsPresenter::class.java) {
        override fun bind(view: RangeOptionsFragment, presenter: MvpPresenter<*>) {
            view.presenter = presenter as RangeOptionsPresenter
        }

        override fun providePresenter(view: RangeOptionsFragment): MvpPresenter<*> {
            return view.providePresenter()
        }
    }
}
