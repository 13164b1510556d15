/*
 * Drives a phone-number login screen: on first attach it loads countries from
 * PhoneVerificationApi, sorts them and shows the first as selected. submitPhoneNumber normalises
 * the number, stores it and asks the API to check it. An empty reply moves to the confirmation
 * screen, and any other reply is shown to the user. Load and check errors replace the screen with
 * a fail screen. The stored phoneNumber and backToScreen are passed to the confirmation screen, so
 * setBackToScreen must be called before a check succeeds.
 */
package com.gartebex.ui.main.login

import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.ConfirmRegistrationScreen
import com.gartebex.ui.navigation.ConfirmRegistrationScreenData
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import app.ui.countrypicker.CountryComparator
import app.ui.countrypicker.CountryNullSafeComparator
import app.ui.countrypicker.CountryPickerView
import app.ui.events.exitWithAction
import app.ui.events.isNetworkError
import app.ui.events.replaceWithAction
import logging.ErrorLogger
import moxy.InjectViewState
import app.data.remote.PhoneVerificationApi
import app.data.remote.ProfileApi
import app.ride.Country
import ru.terrakok.cicerone.Router
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@InjectViewState
class LoginPresenter(private val router: Router, private val userRegistrationUseCase: PhoneVerificationApi, private val profileUseCase: ProfileApi) : BasePresenter<CountryPickerView>() {

    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private var backToScreen : String? = null

    override fun onDestroy() {
        super.onDestroy()
        // shutdownNow also interrupts any task still running on the single executor thread.
        this.executor.shutdownNow()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs once per presenter; each API country is copied into a Country, and a null phoneMask
        // is replaced by a fixed fourteen-character placeholder mask.
        subscribeSingle(
                http = userRegistrationUseCase.getCountries(),
                onNext = { countryList ->
                    onCountriesLoaded(
                            countryList.mapTo(ArrayList(countryList.size)) { country ->
                                Country(
                                        isoCode = country.isoCode,
                                        phoneCode = country.phoneCode,
                                        name = country.name,
                                        phoneMask = country.phoneMask ?: "XXXXXXXXXXXXXX"
                                )
                            }
                    )
                },
                onError = ::showRegistrationFailure
        )
    }

    /**
     * Holds the last number that passed the length check; the confirmation screen reads it later.
     */
    private var phoneNumber : String = ""

    fun resetRegistration() {
        phoneNumber = ""
        userRegistrationUseCase.setPhoneCode("")
    }

    private val countries = arrayListOf<Country>()

    private fun onCountriesLoaded(countries : ArrayList<Country>) {
        // Appends without clearing, so entries already in the list are kept.
        this.countries.addAll(countries)

        if (this.countries.size > 1) {
            this.countries.sortWith(CountryNullSafeComparator())
        }

        // The later CountryComparator sort sets the final order; sortWith is stable, so ties keep
        // their order from the null-safe sort.
        if (this.countries.size > 1) {
            this.countries.sortWith(CountryComparator())
        }

        // first() throws NoSuchElementException if the API returned no countries.
        val country = this.countries.first()
        viewState.showSelectedCountry(country)
    }

    fun closeScreen() {
        router.exitWithAction {
            viewState.hideProgress()
        }
    }

    fun showCountries() = viewState.showCountries(countries)

    fun submitPhoneNumber(clientPhoneNumber: String) {

        val pattern = """+0123456789"""
        // Keeps only '+' and digits; for example "+7 (912) 345-67-89" becomes "+79123456789", 12
        // characters.
        val phoneNumber = clientPhoneNumber.filter {
            it in pattern && it != ' '
        }

        // Shorter input is ignored silently; no request is sent and progress is not hidden.
        if (phoneNumber.length < 12) return

        this.phoneNumber = phoneNumber

        subscribeSingle(
                userRegistrationUseCase.checkCode(phoneNumber, profileUseCase.getReferralCode()),
                { onPhoneChecked(it) }, ::showRegistrationFailure
        )
    }

    fun submitVerificationToken(token: String) {
        // On failure it logs the error, clears the phone number, phone code and country, and hides
        // progress, without opening the fail screen.
        subscribeCompletable(
                userRegistrationUseCase.resendCode(token),
                { openConfirmRegistration() },
                { err ->
                    ErrorLogger.log(err)
                    resetRegistration()
                    userRegistrationUseCase.clearCountry()
                    viewState.hideProgress()
                }
        )
    }

    private fun onPhoneChecked(message: String) {
        // An empty message is the success case.
        if (message.isEmpty()) {
            router.replaceWithAction(
                    ConfirmRegistrationScreen(ConfirmRegistrationScreenData(phoneNumber, backToScreen)))
            {
                viewState.hideProgress()
            }

            return
        }

        viewState.showMessage(message)
    }

    private fun showRegistrationFailure(err : Throwable) {
        viewState.hideProgress()
        ErrorLogger.log(err)
        // The fail screen replaces this one, so going back does not return to the login screen.
        val failScreenData = FailScreenData("agreementFragment", isNetworkError = err.isNetworkError())
        router.replaceScreen(FailScreen(failScreenData))
    }

    private fun openConfirmRegistration() {
        router.replaceWithAction(
                ConfirmRegistrationScreen(ConfirmRegistrationScreenData(phoneNumber, backToScreen))
        ) {
            viewState.hideProgress()
        }
    }

    fun setBackToScreen(backToScreen : String) {
        this.backToScreen = backToScreen
    }

    fun saveCountryIso(isoCode : String) {
        userRegistrationUseCase.setCountry(isoCode)
    }

}
