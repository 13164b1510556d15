/*
 * Creates a BonusPaymentPresenter on each get() by resolving its loyalty API, session storage,
 * event bus and router from the injected providers.
 */
package app.di2

import app.data.remote.LoyaltyApi
import app.data.remote.SessionStorage
import bonus.payment.BonusPaymentPresenter
import app.bus.RxBusCommon
import dagger.internal.Factory
import javax.inject.Provider
import ru.terrakok.cicerone.Router
import app.repository.SingleProvider

class LoyaltyViewModelProvider(
    private val module: FrameCodec,
    loyaltyProgramFactory: SingleProvider,
    private val orderProvider: Provider<SessionStorage>,
    private val rxBusProvider: Provider<RxBusCommon>,
    private val routerProvider: Provider<Router>
) : Factory<BonusPaymentPresenter> {

    /**
     * The SingleProvider argument is cast to a Provider of LoyaltyApi at construction. Only the
     * Provider type is checked at runtime, so a wrong element type shows up only when the result
     * is used as a LoyaltyApi.
     */
    @Suppress("UNCHECKED_CAST")
    private val loyaltyProgramProvider: Provider<LoyaltyApi> =
        loyaltyProgramFactory as Provider<LoyaltyApi>

    override fun get(): BonusPaymentPresenter =
        BonusPaymentPresenter(
            bonusRepository = loyaltyProgramProvider.get(),
            orderInteractor = orderProvider.get(),
            eventTracker = rxBusProvider.get(),
            router = routerProvider.get()
        )
}
