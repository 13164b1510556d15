/*
 * On first attach, sends the profile name to showMessage, and sends showDialog a fixed privacy
 * policy URL with no user agreement URL; back leaves through the router.
 */
package com.gartebex.ui.main.aboutApp

import app.repository.AppSettingsRepository
import app.ui.view.ShowMessageView
import com.gartebex.ui.common.base.BasePresenter
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class AboutAppPresenter(
    private val appInfo: AppSettingsRepository,
    private val router: Router
) : BasePresenter<ShowMessageView>() {

    fun onBackClicked() {
        router.exit()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showMessage(appInfo.getProfileName())
        viewState.showDialog(null, "https://cabservice.example/documents/privacy-policy")
    }
}
