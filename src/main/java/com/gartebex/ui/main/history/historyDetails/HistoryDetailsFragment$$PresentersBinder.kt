/*
 * Tells Moxy how to reach HistoryDetailsFragment's one presenter field, tagged "presenter": bind
 * stores the presenter Moxy supplies into the fragment, and providePresenter reads that field
 * back.
 */
package com.gartebex.ui.main.history.historyDetails

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `HistoryDetailsFragment$$PresentersBinder` : PresenterBinder<HistoryDetailsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in HistoryDetailsFragment>> {
        val fields = ArrayList<PresenterField<in HistoryDetailsFragment>>(1)
        fields.add(PresenterFieldBinding())
        return fields
    }

    inner class PresenterFieldBinding : PresenterField<Any>("presenter", null, HistoryDetailsPresenter::class.java) {
        /**
         * Both casts assume Moxy passes the fragment and a HistoryDetailsPresenter; any other
         * object throws ClassCastException.
         */
        override fun bind(delegated: Any, presenter: MvpPresenter<*>) {
            (delegated as HistoryDetailsFragment).presenter = presenter as HistoryDetailsPresenter
        }

        override fun providePresenter(delegated: Any): HistoryDetailsPresenter? {
            return (delegated as HistoryDetailsFragment).presenter
        }
    }
}
