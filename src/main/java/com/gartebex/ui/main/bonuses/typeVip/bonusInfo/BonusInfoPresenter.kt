/*
 * Presenter for the bonus info screen. Its only action, goBack, asks the Cicerone router to exit
 * the current screen.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusInfo

import com.gartebex.ui.common.base.BasePresenter
import moxy.InjectViewState
import moxy.MvpView
import ru.terrakok.cicerone.Router

@InjectViewState
class BonusInfoPresenter(private val router: Router) : BasePresenter<MvpView>() {

    fun goBack() {
        router.exit()
    }
}
