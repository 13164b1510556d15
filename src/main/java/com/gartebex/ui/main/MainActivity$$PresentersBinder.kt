/*
 * Gives Moxy one PresenterField for MainActivity, tagged "presenter" and typed MainPresenter. Its
 * bind casts the presenter that Moxy supplies and stores it in the activity's presenter property,
 * and providePresenter returns whatever that property holds.
 */
package com.gartebex.ui.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {
    override fun getPresenterFields(): List<PresenterField<in MainActivity>> {
        class FieldBinder : PresenterField<MainActivity>("presenter", null, MainPresenter::class.java) {
            override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
                target.presenter = presenter as MainPresenter
            }
            override fun providePresenter(delegateTo: MainActivity): MvpPresenter<*>? {
                return delegateTo.presenter
            }
        }
        val bindingList = ArrayList<PresenterField<in MainActivity>>(1)
        bindingList.add(FieldBinder())
        return bindingList
    }
}
