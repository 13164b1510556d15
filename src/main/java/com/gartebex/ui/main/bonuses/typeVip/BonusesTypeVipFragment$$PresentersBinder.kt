/*
 * Tells Moxy which presenter the fragment holds: one PresenterField for the property named
 * "presenter", with a null tag and BonusesTypeVipPresenter as its class. Its bind method stores a
 * supplied presenter into the fragment, and providePresenter reads the fragment's field back.
 */
package com.gartebex.ui.main.bonuses.typeVip

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BonusesTypeVipFragment$$PresentersBinder` : PresenterBinder<BonusesTypeVipFragment>() {

    override fun getPresenterFields(): List<PresenterField<in BonusesTypeVipFragment>> {
        return ArrayList<PresenterField<in BonusesTypeVipFragment>>(1).apply {
            add(object :
                PresenterField<BonusesTypeVipFragment>(
                    "presenter",
                    null,
                    BonusesTypeVipPresenter::class.java
                ) {
                override fun bind(target: BonusesTypeVipFragment, presenter: MvpPresenter<*>) {
                    // The cast throws ClassCastException if a presenter of any other type is
                    // passed in.
                    target.presenter = presenter as BonusesTypeVipPresenter
                }

                override fun providePresenter(delegateProvider: BonusesTypeVipFragment): MvpPresenter<*> =
                    delegateProvider.presenter
            })
        }
    }
}
