/*
 * Each method's annotation tells the view state whether a call is kept for a view that attaches
 * later. One-off actions such as the dialer, pickers and the ticket view use SkipStrategy. Address
 * lists and filter header rows use AddToEndSingleStrategy. Ticket insertion is held until it has
 * run once.
 */
package address

import app.ride.BookingRequest
import app.ride.NamedOption
import app.ride.TripRequest
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

// The hitchhike filter screen's view, as its generated OrderAddressViewState commands it.
interface OrderAddressView : MvpView {

    // what the empty-state text says
    enum class EmptyState { EMPTY_ORIGIN, NO_TICKETS }

    /**
     * SkipStrategy calls are never queued, so a call made while no view is attached is lost and a
     * reattached screen reopens no dialer, picker or ticket.
     */
    @StateStrategyType(SkipStrategy::class) fun callToDriver(phone: String)
    @StateStrategyType(SkipStrategy::class) fun clearDestinationAddresses()
    @StateStrategyType(SkipStrategy::class) fun clearDriversTickets()
    @StateStrategyType(AddToEndSingleStrategy::class) fun clearOriginAddresses()
    @StateStrategyType(AddToEndSingleStrategy::class) fun hideOriginAddressEmptyState()
    @StateStrategyType(SkipStrategy::class) fun insertDestinationAddresses(list: List<NamedOption>)
    /**
     * OneExecutionStateStrategy holds the tickets until a view applies them once and then drops
     * them, so a later view does not insert the same list again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class) fun insertDriversTickets(list: List<TripRequest>)
    @StateStrategyType(AddToEndSingleStrategy::class) fun insertOriginAddresses(list: List<NamedOption>)
    @StateStrategyType(SkipStrategy::class) fun setCurrencySign(sign: String)
    @StateStrategyType(AddToEndSingleStrategy::class) fun setDayInFilter(filterViewState: FilterViewState)
    @StateStrategyType(AddToEndSingleStrategy::class) fun setDestinationAddressInFilter(filterViewState: FilterViewState)
    @StateStrategyType(AddToEndSingleStrategy::class) fun setOriginAddressInFilter(filterViewState: FilterViewState)
    @StateStrategyType(AddToEndSingleStrategy::class) fun setTagsInFilter(filterViewState: FilterViewState)
    @StateStrategyType(AddToEndSingleStrategy::class) fun setTimeInFilter(filterViewState: FilterViewState)
    @StateStrategyType(SkipStrategy::class) fun showDayPicker(year: Int, month: Int, day: Int)
    @StateStrategyType(SkipStrategy::class) fun showDriverTicket(bookingRequest: BookingRequest, extra: String)
    /**
     * Show and hide of the empty state are separate AddToEndSingle commands, and each new call
     * moves its command to the end. Show then hide replays as hidden; hide then show replays as
     * shown.
     */
    @StateStrategyType(AddToEndSingleStrategy::class) fun showOriginAddressEmptyState(emptyState: EmptyState)
    @StateStrategyType(SkipStrategy::class) fun showOriginAddressPicker()
    @StateStrategyType(SkipStrategy::class) fun showTagsPicker(tags: String?)
    @StateStrategyType(SkipStrategy::class) fun showTimePicker(hour: Int, minute: Int)
}
