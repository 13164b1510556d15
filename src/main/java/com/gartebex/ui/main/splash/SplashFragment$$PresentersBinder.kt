/*
 * Connects SplashFragment's presenter property to Moxy. getPresenterFields reports one field,
 * whose binding asks Moxy for a SplashPresenter with no tag. The binding stores the created
 * instance in the fragment and hands it back on request.
 */
package com.gartebex.ui.main.splash

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SplashFragment$$PresentersBinder` : PresenterBinder<SplashFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SplashFragment>> {
        val presenterFields: MutableList<PresenterField<in SplashFragment>> =
            java.util.ArrayList<PresenterField<in SplashFragment>>(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

    inner class PresenterFieldBinding : PresenterField<SplashFragment>(
        "presenter",
        null,
        SplashPresenter::class.java
    ) {
        override fun bind(delegated: SplashFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy passes any other presenter type.
            delegated.presenter = presenter as SplashPresenter
        }

        override fun providePresenter(delegated: SplashFragment): MvpPresenter<*> {
            return delegated.presenter
        }
    }
}
