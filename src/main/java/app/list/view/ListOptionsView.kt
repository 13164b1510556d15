package app.list.view

import app.ride.OrderOption
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/** A screen listing the options of a list-type order option under a title (written for ListOptionsViewState). */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ListOptionsView : MvpView {
    fun showListOptions(title: String, options: List<OrderOption>)
}
