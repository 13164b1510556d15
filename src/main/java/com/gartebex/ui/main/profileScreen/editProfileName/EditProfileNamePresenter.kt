/*
 * Presenter for the name editor. onFirstViewAttach loads the stored name once for the first
 * attached view. saveName writes it through ProfileApi, posts ProfileUpdatedEvent so that
 * subscribers can refresh, then exits through the router with hiding the keyboard as the exit
 * action.
 */
package com.gartebex.ui.main.profileScreen.editProfileName

import com.gartebex.ui.common.base.BasePresenter
import app.ui.events.exitWithAction
import moxy.InjectViewState
import nameview.EditProfileNameView
import ru.terrakok.cicerone.Router
import app.bus.ProfileUpdatedEvent
import app.bus.RxBusCommon
import app.data.remote.ProfileApi

@InjectViewState
class EditProfileNamePresenter(
        private val router: Router,
        private val rxBusCommon: RxBusCommon,
        private val profileUseCase: ProfileApi) : BasePresenter<EditProfileNameView>() {

    /**
     * Exits without calling setName, so the stored name stays unchanged.
     */
    fun goBack() = router.exitWithAction { viewState.hideKeyboard() }

    fun saveName(clientName: String) {
        profileUseCase.setName(clientName)
        // The event is posted after setName is called, so subscribers hear of the change only once
        // the write has been issued.
        rxBusCommon.post(ProfileUpdatedEvent())
        router.exitWithAction { viewState.hideKeyboard() }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A null name leaves the field empty, because showClientName is not called.
        profileUseCase.getProfileData().name?.let {
            viewState.showClientName(it)
        }
    }

}
