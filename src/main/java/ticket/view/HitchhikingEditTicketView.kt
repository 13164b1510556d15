/*
 * Lists what the ticket editor's presenter can tell its screen: route, day, time, price, tags and
 * comment, pickers and dialogs, and the address suggestion lists. SkipStrategy at class level
 * keeps no queue, so a call made while no view is attached is dropped, not replayed.
 */
package ticket.view

import app.ride.NamedOption
import java.math.BigDecimal
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

// The edit-ticket screen's view, as its generated TicketViewState commands it.
@StateStrategyType(value = SkipStrategy::class)
interface HitchhikingEditTicketView : MvpView {
    fun setDestinationAddressForTicket(str: String)
    fun setCommentForTicket(str: String)
    /**
     * Nullable, as are the texts for the tags and comment dialogs.
     */
    fun setTagsForTicket(str: String?)
    fun setDayForTicket(month: Int, day: Int)
    fun readyForSaveTicket()
    fun setPriceForTicket(str: String)
    fun setOriginAddressForTicket(str: String)
    fun showTagsDialog(str: String?)
    fun showPriceDialog(value: BigDecimal)
    fun clearOriginAddresses()
    fun insertDestinationAddresses(addresses: List<NamedOption>)
    fun clearDestinationAddresses()
    fun insertOriginAddresses(addresses: List<NamedOption>)
    fun showTimePicker(hour: Int, minute: Int)
    fun showDayPicker(year: Int, month: Int, day: Int)
    fun showCommentDialog(str: String?)
    fun setTimeForTicket(str: String)
}
