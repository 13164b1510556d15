package app.taxi.map

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.geo.mapping.PaymentPreference
import app.map4.MapFragmentView
import app.ride.ClientAddress
import app.ride.GeoPoint
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface MapView2 : MapFragmentView, MvpView {

    fun clearRoute3()

    @StateStrategyType(SkipStrategy::class)
    fun hideBanner()

    @StateStrategyType(SkipStrategy::class)
    fun hideCarInfo()

    @StateStrategyType(SkipStrategy::class)
    fun hideComment()

    @StateStrategyType(SkipStrategy::class)
    fun hideHint()

    @StateStrategyType(SkipStrategy::class)
    fun hideKeyboard()

    @StateStrategyType(SkipStrategy::class)
    fun hideMap()

    @StateStrategyType(SkipStrategy::class)
    fun hideOrderButton()

    @StateStrategyType(SkipStrategy::class)
    fun hideSearch()

    @StateStrategyType(SkipStrategy::class)
    fun hideTariff()

    @StateStrategyType(SkipStrategy::class)
    fun hideTimer()

    fun setButtonEnabled(enabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun finishScreen()

    fun setTextColor(@ColorRes colorRes: Int)

    fun showAddress(address: String)

    fun showCommentInput()

    @StateStrategyType(SkipStrategy::class)
    fun showComment(message: String)

    fun showDetails()

    @StateStrategyType(SkipStrategy::class)
    fun showEmptyState()

    fun showLoading()

    fun showMap()

    @StateStrategyType(SkipStrategy::class)
    fun showOptions(list1: List<GeoPoint>, list2: List<GeoPoint>)

    fun showPrice(price: PaymentPreference.PaymentItem)

    fun showErrorRes(@StringRes errorRes: Int)

    fun showErrorString(error: String)

    @StateStrategyType(SkipStrategy::class)
    fun showStatus(status: Int, message: String)

    fun showSubtitle(subtitle: String)

    @StateStrategyType(SkipStrategy::class)
    fun showTariff(tariff: ClientAddress, isParcels: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun showTariffs(position: Int, blocks: List<TariffBlock>)

    @StateStrategyType(SkipStrategy::class)
    fun updateTariffs2(position: Int, blocks: List<TariffBlock>)

    fun showTitle(title: String)
}
