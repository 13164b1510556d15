/*
 * Tells Moxy that PromoCodeFragment has one presenter field, tagged "presenter". The field binding
 * takes any target and casts it, so bind and providePresenter fail for anything but a
 * PromoCodeFragment.
 */
package com.gartebex.ui.main.promoCode

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `PromoCodeFragment$$PresentersBinder` : PresenterBinder<PromoCodeFragment>() {

    override fun getPresenterFields(): List<PresenterField<in PromoCodeFragment>> {
        val fields = ArrayList<PresenterField<in PromoCodeFragment>>(1)
        fields.add(PresenterFieldBinding())
        return fields
    }

    inner class PresenterFieldBinding : PresenterField<Any>("presenter", null, PromoCodePresenter::class.java) {
        override fun bind(delegated: Any, presenter: MvpPresenter<*>) {
            (delegated as PromoCodeFragment).presenter = presenter as PromoCodePresenter
        }

        /**
         * May return null; the value is whatever the fragment's presenter field holds.
         */
        override fun providePresenter(delegated: Any): PromoCodePresenter? {
            return (delegated as PromoCodeFragment).presenter
        }
    }
}
