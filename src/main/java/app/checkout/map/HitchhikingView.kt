/*
 * Moxy view contract that a presenter calls to update a map-based checkout screen. By the
 * class-wide default, the latest call of each command is kept and replayed when a view reattaches,
 * while toasts and ticket display are one-shot.
 */
package app.checkout.map

import app.geo.mapping.PaymentPreference
import app.map.MapCustomization
import app.ride.ClientAddress
import app.ride.Receipt
import app.ride.ServiceCost
import java.util.ArrayList
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface HitchhikingView : MvpView {

    fun showNotice(string: String)

    fun showPassengers(ways: ArrayList<ClientAddress>)

    /**
     * Skipped rather than stored, so a toast issued while no view is attached is lost and never
     * replayed.
     */
    @StateStrategyType(value = SkipStrategy::class)
    fun showToast(string: String)

    @StateStrategyType(value = SkipStrategy::class)
    fun showTicket(mapCustomization: MapCustomization)

    fun showCancel()

    fun showRoutes(routes: ArrayList<ServiceCost>, data: Receipt)

    fun showDialog(mode: PaymentPreference.PaymentItem, title: String?, content: String?, button: String)

    fun showText(text: String)

    fun hideLoading()

    fun showEmptyState()
}
