/*
 * Coordinates phone confirmation. It shows the number, runs a resend countdown on a TimerRegistry
 * controller, asks PhoneVerificationApi for an SMS or voice code, and submits the entered code. On
 * success it navigates; on failure it maps the error code to a dialog. resendTimeLeft and
 * requestedVoice live in the companion, so they outlive a presenter instance and let a reopened
 * screen for the same number resume the countdown. setScreenData must run before onFirstViewAttach
 * and confirmCode, because both read the lateinit phone.
 */
package com.gartebex.ui.main.confirmRegistration

import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.ConfirmRegistrationScreenData
import com.gartebex.ui.navigation.Screens
import confirmation.ConfirmRegistrationView
import app.bus.DayClickListener
import app.bus.DestinationClickListener
import app.bus.ProfileUpdatedEvent
import app.bus.RxBusCommon
import app.ui.events.exitWithAction
import app.ui.events.navigateWithAction
import app.ui.events.toHiveApiException
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import app.map2.TimerRegistry
import app.data.remote.PhoneVerificationApi
import app.data.remote.ProfileApi

@InjectViewState
class ConfirmRegistrationPresenter(
        private val userRegistrationUseCase: PhoneVerificationApi,
        private val profileUseCase: ProfileApi,
        private val rxBusCommon: RxBusCommon,
        private val router: Router
) : BasePresenter<ConfirmRegistrationView>() {
    private var screenData: ConfirmRegistrationScreenData? = null
    private lateinit var phone: String

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val region: String? = userRegistrationUseCase.getSelectedCountry()
        viewState.showPhoneNumber(phone)
        // The stored value is the phone saved by setRegion on an earlier attach. A new number
        // cancels any running resend timer and restarts the countdown. The same number resumes
        // from resendTimeLeft, so if 23 seconds were left when the screen closed, it continues
        // from 23.
        if (phone != region) {
            userRegistrationUseCase.setRegion(phone)
            if (TimerRegistry.TimerController(TIMER_A).getTimer() != null) {
                TimerRegistry.TimerController(TIMER_A).cancel()
                resendTimeLeft = 60
            }
            requestedVoice = false
            viewState.showSmsRequestButton()
            startResendTimer(null)
        } else {
            viewState.showSmsRequestButton()
            if (requestedVoice) {
                viewState.showCallButton()
            }
            startResendTimer(resendTimeLeft)
        }

        // Controller 5 hides the keyboard and exits the screen when it finishes; the resend
        // timer's finish callback cancels it.
        with(TimerRegistry.TimerController(5)) {
            setFinishCallback {
                viewState.hideKeyboard()
                router.exit()
                TimerRegistry.TimerController(5).cancel()
            }
            start()
        }
    }

    fun onErrorDismissed() {
        exitWithAction(router) {
            viewState.hideKeyboard()
        }
    }


    fun setScreenData(screenData: ConfirmRegistrationScreenData) {
        this.screenData = screenData
        screenData.phoneNumber?.let {
            phone = it
        }
    }

    fun requestVoiceCode() {
        subscribeCompletable(
                userRegistrationUseCase.sendCode("voice"),
                NoOpAction,
                LogErrorAction(this)
        )
        // The first voice request continues the countdown from resendTimeLeft, while a repeat one
        // restarts it with a null delay. Send failures are only logged, so the timer starts even
        // if the request fails.
        if (!requestedVoice) {
            startResendTimer(resendTimeLeft)
        } else {
            startResendTimer(null)
        }
        viewState.showSmsRequestButton()
        viewState.showCallButton()
        requestedVoice = true
    }

    fun requestSmsCode() {
        subscribeCompletable(userRegistrationUseCase.sendCode("sms"), NoOpAction, LogErrorAction(this))
        startResendTimer(null)
        viewState.showSmsRequestButton()
        viewState.showCallButton()
    }


    /**
     * Reading phone before setScreenData throws UninitializedPropertyAccessException while the
     * arguments are built, and it is rethrown as a RuntimeException.
     */
    fun confirmCode(codeFromSMS: String) {
        try {
            subscribeCompletable(
                    userRegistrationUseCase.registerPhone(phone, codeFromSMS),
                    { completeRegistration() },
                    { handleError(it) }
            )
        } catch (e: UninitializedPropertyAccessException) {
            throw RuntimeException(
                    "setData(ConfirmRegistrationData) from ConfirmRegistrationPresenter must be called." +
                            "ConfirmRegistrationData passed in setData must contain user phone number."
            )
        }
    }

    /**
     * Errors that toHiveApiException cannot convert get the generic message. Code -10008 shows the
     * server message and leaves on dismissal. Code -60009 also clears the stored referral code and
     * stays on the screen, as does any other code.
     */
    private fun handleError(errorThrowable: Throwable) {
        val genericApiException = toHiveApiException(errorThrowable)
        if (genericApiException == null) {
            viewState.showDefaultError()
            return
        }

        if (genericApiException.code == -10008) {
            viewState.showErrorDialog(genericApiException.message, false)
        } else if (genericApiException.code == -60009) {
            profileUseCase.setReferralCode(null)
            viewState.showErrorDialog(genericApiException.message, true)
        } else {
            viewState.showErrorDialog(genericApiException.message, true)
        }
    }

    private fun completeRegistration() {
        userRegistrationUseCase.setPhoneCode(phone)
        userRegistrationUseCase.clearCountry()
        // Navigation happens only when a back-to key was passed and Screens.createFrom resolves
        // it; the three bus events are posted either way.
        val backToScreenKey = screenData?.backToScreenKey
        if (backToScreenKey != null) {
            Screens.createFrom(backToScreenKey)?.let { screen ->
                navigateWithAction(router, screen) {
                    viewState.hideKeyboard()
                }
            }
        }
        rxBusCommon.post(DestinationClickListener())
        rxBusCommon.post(DayClickListener())
        rxBusCommon.post(ProfileUpdatedEvent())
    }

    /**
     * Both callbacks write the shared companion state. Ticks keep resendTimeLeft current so a
     * later attach can resume. Finish resets it to 60, clears requestedVoice, cancels controller 5
     * and updates the wait count and both buttons.
     */
    private fun startResendTimer(timeLeftInSeconds: Int?) {
        viewState.hideWaitCount()
        with(TimerRegistry.TimerController(TIMER_A)) {
            setDelaySeconds(timeLeftInSeconds)
            setTickCallback {
                // The tick value is divided by 1000 and truncated, so 42999 gives 42.
                val secondsLeft = (it / 1000).toInt()
                resendTimeLeft = secondsLeft
                viewState.showBlockedTime(secondsLeft)
            }
            setFinishCallback {
                TimerRegistry.TimerController(5).cancel()
                resendTimeLeft = 60
                viewState.showWaitCount()
                viewState.hideSmsRequestButton()
                viewState.hideCallButton()
                requestedVoice = false
            }
            start()
        }
    }

    /**
     * TIMER_A is the resend countdown's id in TimerRegistry; the two private vars are shared by
     * every presenter instance in the process.
     */
    companion object {
        const val TIMER_A = 0
        private var resendTimeLeft = 60
        private var requestedVoice = false
    }
}
