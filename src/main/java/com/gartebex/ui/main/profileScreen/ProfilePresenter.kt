/*
 * Drives the profile screen: fills the view from ProfileApi on attach, routes navigation through
 * the Cicerone router, and guards exit, delete and phone change behind a check of the order list.
 * Confirmed exit and delete run a Completable, then broadcast bus events and reset navigation to a
 * new root screen.
 */
package com.gartebex.ui.main.profileScreen

import android.net.Uri
import androidx.core.net.toFile
import app.bus.OrderNotificationEvent
import app.bus.ProfileUpdatedEvent
import app.bus.RxBusCommon
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.DepartureMapScreen
import com.gartebex.ui.navigation.EditProfileNameScreen
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.LoginScreen
import com.gartebex.ui.navigation.OneScreenOrderCreation
import app.ui.events.isNetworkError
import logging.ErrorLogger
import moxy.InjectViewState
import app.client.profile.TicketView
import ru.terrakok.cicerone.Router
import app.repository.AppSettingsRepository
import app.data.remote.OrderApi
import app.data.remote.ProfileApi

@InjectViewState
class ProfilePresenter(
        private val router: Router,
        private val rxBusCommon: RxBusCommon,
        private val orderProcessingUseCase: OrderApi,
        private val orderChecker: AppSettingsRepository,
        private val profileUseCase: ProfileApi
) : BasePresenter<TicketView>() {

    /**
     * Posts an OrderNotificationEvent with both fields null and a ProfileUpdatedEvent, then
     * replaces the whole back stack: OneScreenOrderCreation if isProfileComplete is true,
     * DepartureMapScreen otherwise.
     */
    private fun navigateAfterProfileSave() {
        rxBusCommon.post(OrderNotificationEvent(null, null))
        rxBusCommon.post(ProfileUpdatedEvent())

        if (orderChecker.isProfileComplete())
            router.newRootScreen(OneScreenOrderCreation())
        else
            router.newRootScreen(DepartureMapScreen())
    }

    /**
     * Runs on every attach, so phone, name and photo are re-read each time the view returns.
     */
    override fun attachView(view: TicketView?) {
        super.attachView(view)

        profileUseCase.getEmail()?.let {
            viewState.showSuggestion(it)
        }

        val clientInfo = profileUseCase.getProfileData()

        // A null name and an empty name both end in hideContent; only a non-empty name reaches
        // showCaption.
        clientInfo.name?.let {
            if (it.isNotEmpty()) {
                viewState.showCaption(it)
            } else {
                viewState.hideContent()
            }
        } ?: viewState.hideContent()

        // A null path or a missing file shows the picker; toFile accepts only file-scheme uris.
        if (clientInfo.photoPath?.toFile()?.exists() == true) {
            clientInfo.photoPath?.let {
                viewState.showImage(it)
            }
        }
        else viewState.showPicker()
    }

    fun navigateBack() {
        router.exit()
    }

    fun openLogin() {
        router.navigateTo(LoginScreen("profileFragment"))
    }

    fun requestDeleteProfile() {
        checkOrdersAndShowDialog("dialogDelete")
    }

    fun deleteProfile() {
        // On failure the error is only logged and the user stays on this screen.
        subscribeCompletable(profileUseCase.saveProfile(),
                { navigateAfterProfileSave() },
                { ErrorLogger.logError(it) }
        )
    }

    fun requestExit() {
        checkOrdersAndShowDialog("dialogExit")
    }

    fun logoutProfile() {
        subscribeCompletable(profileUseCase.loadAvatar(),
                { navigateAfterProfileSave() },
                { ErrorLogger.logError(it) }
        )
    }

    fun openEditName() {
        router.navigateTo(EditProfileNameScreen())
    }

    fun requestPhoneChange() {
        checkOrdersAndShowDialog("dialogChangePhone")
    }

    /**
     * Shows the dialog named by operationTag only when getOrders returns an empty list, e.g.
     * requestExit with 0 orders calls hideRetry, with 2 orders calls showRetry whatever the tag.
     * An unknown tag with no orders makes no view call; an error swaps this screen for FailScreen.
     */
    private fun checkOrdersAndShowDialog(operationTag: String) {
        subscribeSingle(orderProcessingUseCase.getOrders(),
                { items ->
                    items.isEmpty().let {
                        if (it) when (operationTag) {
                            "dialogExit" -> viewState.hideRetry()
                            "dialogDelete" -> viewState.showSplash()
                            "dialogChangePhone" -> viewState.clearInput()
                            else -> return@subscribeSingle
                        }
                        else viewState.showRetry()
                    }
                },
                { error ->
                    router.replaceScreen(FailScreen(
                        FailScreenData("profileFragment", isNetworkError = error.isNetworkError())
                    ))
                    ErrorLogger.logError(error)
                }
        )
    }

    /**
     * Stores the avatar and posts ProfileUpdatedEvent; the view is not updated directly here.
     */
    fun savePhoto(photoPhotoUri: Uri) {
        profileUseCase.setAvatar(photoPhotoUri)
        rxBusCommon.post(ProfileUpdatedEvent())
    }
}
