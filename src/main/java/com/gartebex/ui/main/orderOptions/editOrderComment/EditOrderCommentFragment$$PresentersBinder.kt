/*
 * Binds EditOrderCommentFragment's presenter property for Moxy through a single presenter field.
 * That field can store a supplied presenter into the fragment or hand back the presenter the
 * fragment already holds.
 */
package com.gartebex.ui.main.orderOptions.editOrderComment

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `EditOrderCommentFragment$$PresentersBinder` : PresenterBinder<EditOrderCommentFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in EditOrderCommentFragment>> {
        val presenters = ArrayList<PresenterField<in EditOrderCommentFragment>>(1)
        presenters.add(EditOrderCommentPresenterField())
        return presenters
    }

    inner class EditOrderCommentPresenterField : PresenterField<EditOrderCommentFragment>(
        "presenter",
        null,
        EditOrderCommentPresenter::class.java
    ) {
        override fun bind(o: EditOrderCommentFragment, presenter: MvpPresenter<*>) { 
            // A presenter of any other class fails this cast with ClassCastException.
            o.presenter = presenter as EditOrderCommentPresenter
        }

        override fun providePresenter(o: EditOrderCommentFragment): MvpPresenter<*> {
            // Hands back whatever instance the fragment's presenter property holds at this moment.
            return o.presenter
        }
    }
}
