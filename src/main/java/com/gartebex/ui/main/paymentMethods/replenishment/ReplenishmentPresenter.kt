/*
 * Presenter for the replenishment screen; its only action, goBack, leaves the current screen
 * through the injected Cicerone router.
 */
package com.gartebex.ui.main.paymentMethods.replenishment

import com.gartebex.ui.common.base.BasePresenter
import moxy.InjectViewState
import replenishment.ReplenishmentView
import ru.terrakok.cicerone.Router

@InjectViewState
class ReplenishmentPresenter (private val router: Router): BasePresenter<ReplenishmentView>() {

    fun goBack() {
        router.exit()
    }

}
