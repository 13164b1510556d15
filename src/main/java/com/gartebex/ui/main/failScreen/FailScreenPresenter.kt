package com.gartebex.ui.main.failScreen

import app.repository.AppSettingsRepository
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.Screens
import md.taxiclub.client.R
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

/**
 * The screen a failed request leads to: says whether the connection or the server failed, and on retry
 * goes back to the screen the failure came from (FailScreenData names it and the data it was opened with).
 */
@InjectViewState
class FailScreenPresenter(
    private val appSettingsRepository: AppSettingsRepository,
    private val router: Router
) : BasePresenter<FailScreenView>() {

    private var failScreenData: FailScreenData? = null

    fun setFailScreenData(data: FailScreenData?) {
        failScreenData = data
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showMessage(
            if (failScreenData?.isNetworkError == true) R.string.fail_screen_please_check_connection
            else R.string.fail_screen_something_went_wrong
        )
    }

    fun retry() {
        val data = failScreenData
        val screen = data?.let {
            Screens.createFrom(
                it.previousScreenKey,
                it.previousScreenData ?: it.previousScreenDataString ?: it.previousScreenParcelable
            )
        }
        if (screen != null) router.replaceScreen(screen) else router.exit()
    }

    fun goBack() {
        router.exit()
    }
}
