/*
 * Holds the card-addition ref the fragment sets and, on the first view attach, tells the view to
 * load its redirect URL. goBack leaves the screen through the router.
 */
package com.gartebex.ui.main.paymentMethods.additionCard

import com.gartebex.ui.common.base.BasePresenter
import app.ride.CardAdditionRef
import moxy.InjectViewState
import app.view.notice.NoticeView
import ru.terrakok.cicerone.Router

@InjectViewState
class AdditionCardPresenter(
    private val router: Router
) : BasePresenter<NoticeView>() {

    private var pendingCardAddition: CardAdditionRef? = null

    fun goBack() {
        router.exit()
    }

    fun setCardAddition(cardAddition: CardAdditionRef) {
        pendingCardAddition = cardAddition
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // If no ref was set before the first attach, the view is never told to load anything.
        pendingCardAddition?.apply {
            viewState.showNotice(redirectUrl)
        }
    }
}
