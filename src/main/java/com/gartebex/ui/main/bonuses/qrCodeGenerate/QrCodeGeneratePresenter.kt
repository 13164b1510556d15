/*
 * Presenter for the QR screen whose one action, goBack, asks the Cicerone router to exit the
 * current screen.
 */
package com.gartebex.ui.main.bonuses.qrCodeGenerate

import com.gartebex.ui.common.base.BasePresenter
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import ui.qrcode.QrCodeGenerateView

@InjectViewState
class QrCodeGeneratePresenter (private val router: Router) : BasePresenter<QrCodeGenerateView>(){


    fun goBack() {
        router.exit()

    }

}
