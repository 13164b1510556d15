/*
 * Lets Moxy inject SettingsPresenter into SettingsFragment. The binder returns a single field
 * binding that names the fragment's presenter property. Its bind method stores the presenter Moxy
 * supplies there, and providePresenter reads that same property back.
 */
package com.gartebex.ui.main.settings

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SettingsFragment$$PresentersBinder` : PresenterBinder<SettingsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SettingsFragment>> {
        val presenters: ArrayList<PresenterField<in SettingsFragment>> = arrayListOf()
        presenters.add(PresenterFieldBinding())
        return presenters
    }

    inner class PresenterFieldBinding : PresenterField<SettingsFragment>("presenter", null,
            SettingsPresenter::class.java) {

        override fun bind(f: SettingsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over any other presenter type.
            f.presenter = presenter as SettingsPresenter
        }

        override fun providePresenter(f: SettingsFragment): MvpPresenter<*> {
            return f.presenter
        }
    }
}
