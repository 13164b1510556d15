/*
 * Presenter for the email editor. It reads the stored email once, when the first view attaches,
 * and on save writes it through ProfileApi, posts ProfileUpdatedEvent on the bus and leaves the
 * screen, passing a hide-keyboard action to the router.
 */
package com.gartebex.ui.main.profileScreen.editProfileEmail

import com.gartebex.ui.common.base.BasePresenter
import emailview.EditProfileEmailView
import app.ui.events.exitWithAction
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import app.bus.ProfileUpdatedEvent
import app.bus.RxBusCommon
import app.data.remote.ProfileApi

@InjectViewState
class EditProfileEmailPresenter(
    private val router: Router,
    private val rxBusCommon: RxBusCommon,
    private val profileUseCase: ProfileApi
) : BasePresenter<EditProfileEmailView>() {

    /**
     * Leaves without writing anything, so edits made in the field are dropped.
     */
    fun goBack() = router.exitWithAction { viewState.hideKeyboard() }

    fun saveEmail(clientEmail: String) {
        profileUseCase.setEmail(clientEmail)
        rxBusCommon.post(ProfileUpdatedEvent())
        router.exitWithAction { viewState.hideKeyboard() }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A null email sends nothing to the view, so the field keeps its layout default.
        profileUseCase.getProfileData().email?.let {
            viewState.showClientEmail(it)
        }
    }
}
