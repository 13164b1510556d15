/*
 * Lets Moxy fill ChatFragment's presenter property through one binding, named "presenter" and
 * typed to ChatPresenter. bind casts the presenter it is given and stores it, so anything other
 * than a ChatPresenter fails with ClassCastException. providePresenter hands back what the
 * property holds.
 */
package com.gartebex.ui.main.chat

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChatFragment$$PresentersBinder` : PresenterBinder<ChatFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ChatFragment>> =
        ArrayList(listOf(PresenterFieldBinding()))

    inner class PresenterFieldBinding :
        PresenterField<ChatFragment>("presenter", null, ChatPresenter::class.java) {
        override fun bind(target: ChatFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ChatPresenter
        }

        override fun providePresenter(delegated: ChatFragment): MvpPresenter<*> = delegated.presenter
    }
}
