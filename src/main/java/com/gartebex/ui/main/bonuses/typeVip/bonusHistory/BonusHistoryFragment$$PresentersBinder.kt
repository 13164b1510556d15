/*
 * Binds the fragment's presenter field for Moxy. The single binding names the field "presenter",
 * writes the presenter Moxy supplies into it, and reads it back when Moxy asks for it.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `BonusHistoryFragment$$PresentersBinder` : PresenterBinder<BonusHistoryFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in BonusHistoryFragment>> = mutableListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<BonusHistoryFragment>("presenter", null, BonusHistoryPresenter::class.java) {

        override fun bind(delegated: BonusHistoryFragment, presenter: MvpPresenter<*>?) {
            // The cast requires Moxy to hand over a BonusHistoryPresenter; anything else fails
            // here.
            delegated.presenter = presenter as BonusHistoryPresenter
        }

        override fun providePresenter(delegated: BonusHistoryFragment): MvpPresenter<*> = delegated.presenter

    }
}
