/*
 * Supplies Moxy with a new QrCodeGenerateViewState whenever QrCodeGeneratePresenter needs its view
 * state.
 */
package com.gartebex.ui.main.bonuses.qrCodeGenerate

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ui.qrcode.QrCodeGenerateViewState

class `QrCodeGeneratePresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = QrCodeGenerateViewState()
}
