/*
 * Supplies Moxy with ChatPresenter's view state, a new ChatViewState on each getViewState call.
 */
package com.gartebex.ui.main.chat

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import chat.ChatViewState

class `ChatPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ChatViewState()
}
