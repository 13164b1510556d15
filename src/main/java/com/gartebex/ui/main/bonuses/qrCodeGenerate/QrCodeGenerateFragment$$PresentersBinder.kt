/*
 * Lets Moxy inject QrCodeGenerateFragment's presenter: the single field binding, keyed by the name
 * "presenter" with a null tag, stores the presenter Moxy creates into the fragment and returns
 * that same field when Moxy asks for it.
 */
package com.gartebex.ui.main.bonuses.qrCodeGenerate

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `QrCodeGenerateFragment$$PresentersBinder` : PresenterBinder<QrCodeGenerateFragment>() {
    inner class PresenterFieldBinding :
            PresenterField<Any>("presenter", null, QrCodeGeneratePresenter::class.java) {

        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            (target as QrCodeGenerateFragment).presenter = presenter as QrCodeGeneratePresenter
        }

        override fun providePresenter(target: Any): MvpPresenter<*> {
            return (target as QrCodeGenerateFragment).presenter
        }
    }

    /**
     * Capacity one matches the single binding added below.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in QrCodeGenerateFragment>> {
        val presenters = ArrayList<PresenterField<in QrCodeGenerateFragment>>(1)

        presenters.add(PresenterFieldBinding())

        return presenters
    }
}
