/*
 * Drives the agreement screen through the shared Cicerone router. On first attach it pushes terms
 * text with only a privacy-policy link. It opens login or exits on request.
 */
package com.gartebex.ui.main.agreement

import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.LoginScreen
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import ui.link.AgreementView

@InjectViewState
class AgreementPresenter(private val router: Router) : BasePresenter<AgreementView>() {


    private var backScreenKey:String? = null

    fun openLogin() {
        router.navigateTo(LoginScreen(backScreenKey))
    }

    fun goBack() {
        router.exit()
    }

    fun setBackScreenKey(key:String?) {
        backScreenKey = key
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Passing null first selects the branch where only the privacy-policy title is a link.
        viewState.setTermsText(null,"https://company.example/documents/privacy-policy")
    }
}
