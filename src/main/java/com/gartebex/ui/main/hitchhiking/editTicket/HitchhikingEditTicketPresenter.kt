/*
 * Drives a screen that edits a hitchhiking trip order: view callbacks write the chosen addresses,
 * price, tags, comment, date and time into a mutable TripOrder and echo each value back to the
 * view. setTicketModel must run before the first view attach, which builds the date-time holder
 * from the clock and fills the view. Origin and destination searches and their page loads share
 * one subject and one debounced pipeline, each request carrying the callback that renders its
 * results. submitOrder sends a create or edit request, then shows the orders list or a failure
 * screen.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.MyOrdersScreen
import app.ui.events.formatMinutesAsTime
import app.ui.events.isNetworkError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.math.BigDecimal
import java.util.Calendar
import java.util.concurrent.TimeUnit
import app.geo.mapping.toBankRecord
import app.ride.LoadHitchhikeUiModel
import app.ride.UserProfile
import app.ride.LocalDateTimeFormatter
import app.ride.NamedOption
import app.ride.TripOrder
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import ticket.view.HitchhikingEditTicketView
import app.data.remote.HitchhikeApi
import app.data.remote.MarkerContract

@InjectViewState
class HitchhikingEditTicketPresenter(
    private val router: Router,
    private val hitchhikingUseCase: HitchhikeApi,
    private val resources : MarkerContract,
) : BasePresenter<HitchhikingEditTicketView>()  {
    /**
     * Created in onFirstViewAttach, so setDate, setTime, showDate, showTime and submitOrder throw
     * UninitializedPropertyAccessException if called earlier.
     */
    private lateinit var ticketsTime: LocalDateTimeFormatter
    /**
     * Must be supplied through setTicketModel before onFirstViewAttach, which reads it at once;
     * every setter mutates this same instance.
     */
    private lateinit var ticketModel : TripOrder

    fun setTicketModel(model: TripOrder) {
        ticketModel = model
    }

    /**
     * Rewrites desiredDateTime from the full held date-time, not just the date. Month is
     * zero-based when it comes from Calendar, so March arrives as 2.
     */
    fun setDate(year: Int, month: Int, dayOfMonth: Int) {
        ticketsTime.year = year
        ticketsTime.month = month
        ticketsTime.day = dayOfMonth
        ticketModel.desiredDateTime = ticketsTime.toIsoString()
        viewState.setDayForTicket(month, dayOfMonth)
        viewState.readyForSaveTicket()
    }

    /**
     * Last patterns typed, kept so page loads repeat the same query; both start empty.
     */
    private var originPattern = ""
    private var destinationPattern = ""

    /**
     * Each request carries its own success callback, so origin and destination searches share one
     * pipeline yet render into different lists.
     */
    private val searchSubject = PublishSubject.create<LoadHitchhikeUiModel>()

    // Each page holds ten addresses, so the page number becomes an offset.
    internal fun searchAddresses(data: LoadHitchhikeUiModel) =
        hitchhikingUseCase.getPriceEstimate(data.query, (data.page*10).toLong())

    /**
     * The option's rank goes into eta, which submitOrder sends as parentId.
     */
    fun setDestination(hitchhikeAddress: NamedOption) {
        ticketModel.destination = hitchhikeAddress.name
        ticketModel.eta = hitchhikeAddress.rank
        viewState.setDestinationAddressForTicket(hitchhikeAddress.name)
        viewState.clearDestinationAddresses()
    }

    /**
     * Mirrors setDestination: rank goes into timestamp, which submitOrder sends as id.
     */
    fun setOrigin(hitchhikeAddress: NamedOption) {
        ticketModel.origin = hitchhikeAddress.name
        ticketModel.timestamp = hitchhikeAddress.rank
        viewState.setOriginAddressForTicket(hitchhikeAddress.name)
        viewState.clearOriginAddresses()
    }

    /**
     * The label shows the exact decimal, such as 149.50, whereas onFirstViewAttach shows the cost
     * truncated to an integer.
     */
    fun setPrice(price: BigDecimal) {
        ticketModel.cost = price
        viewState.setPriceForTicket("$price ${resources.getCurrentServiceName()}")
    }

    fun setExtraInfo(description: String?) {
        ticketModel.promoCode = description
        viewState.setTagsForTicket(description)
    }

    fun setTime(hour: Int, minutes: Int) {
        ticketsTime.hour = hour
        ticketsTime.minute = minutes
        ticketModel.desiredDateTime = ticketsTime.toIsoString()
        // The view gets minutes since midnight: 9:05 becomes 9*60+5 = 545 before formatting.
        viewState.setTimeForTicket((hour*60 + minutes).formatMinutesAsTime())
        viewState.readyForSaveTicket()
    }

    /**
     * A new pattern starts at page 0, and its callback clears the list before inserting, so older
     * results are replaced.
     */
    fun searchDestination(addressDestinationPattern: String) {
        destinationPattern = addressDestinationPattern
        searchSubject.onNext(LoadHitchhikeUiModel(0, addressDestinationPattern) {
            viewState.clearDestinationAddresses()
            viewState.insertDestinationAddresses(it)
        })
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val timestamp = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timestamp)
        ticketsTime = LocalDateTimeFormatter(
            year = calendar.get(Calendar.YEAR),
            month = calendar.get(Calendar.MONTH),
            day = calendar.get(Calendar.DAY_OF_MONTH),
            hour = calendar.get(Calendar.HOUR_OF_DAY),
            minute = calendar.get(Calendar.MINUTE),
        )

        viewState.setOriginAddressForTicket(ticketModel.origin)
        viewState.setDestinationAddressForTicket(ticketModel.destination)
        // toInt drops the fraction, so 149.50 shows as 149.
        viewState.setPriceForTicket("${ticketModel.cost.toInt()} ${resources.getCurrentServiceName()}")

        ticketModel.promoCode?.let { viewState.setTagsForTicket(it) }
        ticketModel.comment?.let { viewState.setCommentForTicket(it) }
        // Only orders without driverId take their time from desiredDateTime; replaying setDate and
        // setTime writes it back, refreshes both labels and marks the ticket ready to save.
        if (ticketModel.driverId == null) {
            ticketsTime.parseIsoString(ticketModel.desiredDateTime)
            setDate(ticketsTime.year, ticketsTime.month, ticketsTime.day)
            setTime(ticketsTime.hour, ticketsTime.minute)
        }

        // All searches share this debounce, so a request arriving within the delay drops the
        // pending one, even one for the other address field. The delay is 50 ms per character
        // clamped to 550..1500 ms: 5 characters wait 550 ms, 20 wait 1000 ms, 40 wait 1500 ms. A
        // failed search is logged and completes empty, so the subscription survives and no
        // callback runs.
        disposables += searchSubject.filter(QueryLengthPredicate)
            .debounce { load ->
                Observable.timer((50L * load.query.length).coerceIn(550L, 1500L), TimeUnit.MILLISECONDS)
            }
            .flatMapMaybe { load ->
                searchAddresses(load)
                    .map { options -> Pair(options, load) }
                    .doOnError { it.printStackTrace() }
                    .onErrorComplete()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (options, load) -> load.successAction(options) }, { it.printStackTrace() })
    }

    fun searchOrigin(addressOriginPattern: String) {
        originPattern = addressOriginPattern
        searchSubject.onNext(LoadHitchhikeUiModel(0, addressOriginPattern) {
            viewState.clearOriginAddresses()
            viewState.insertOriginAddresses(it)
        })
    }

    /**
     * Appends the next page for the last destination pattern without clearing, after the same
     * filter and debounce as a fresh search.
     */
    fun loadDestinationPage(page: Int) {
        searchSubject.onNext(LoadHitchhikeUiModel(page, destinationPattern) {
            viewState.insertDestinationAddresses(it)
        })
    }

    fun loadOriginPage(page: Int) {
        searchSubject.onNext(LoadHitchhikeUiModel(page, originPattern) {
            viewState.insertOriginAddresses(it)
        })
    }

    fun openMyOrders() {
        router.replaceScreen(MyOrdersScreen())
    }

    fun showDate() {
        viewState.showDayPicker(ticketsTime.year, ticketsTime.month, ticketsTime.day)
    }

    /**
     * email is rebuilt from ticketsTime rather than read from desiredDateTime; setDate and setTime
     * keep the two in step.
     */
    fun submitOrder() {
        val requestToSend = UserProfile(
            id = ticketModel.timestamp,
            title = ticketModel.origin,
            parentId = ticketModel.eta,
            phone = ticketModel.destination,
            email = ticketsTime.toIsoString(),
            balance = ticketModel.cost,
            avatarUrl = ticketModel.comment,
            note = ticketModel.promoCode,
        )

        // Orders with a driverId are created anew and the response is ignored; otherwise the
        // existing order is edited by orderId.
        val apiRequest: Completable = if (ticketModel.driverId != null) {
            hitchhikingUseCase.createHitchhikeOrder(requestToSend.toBankRecord()!!).ignoreElement()
        } else {
            hitchhikingUseCase.editHitchhikeOrder(ticketModel.orderId, requestToSend.toBankRecord()!!)
        }

        // Both outcomes replace the current screen; the failure screen gets this screen's key and
        // whether the error was network-related.
        subscribeCompletable(apiRequest, {
            router.replaceScreen(MyOrdersScreen())
        }, { throwable ->
            router.replaceScreen(FailScreen(
                FailScreenData(
                    previousScreenKey = baseFallBackScreenKey,
                    isNetworkError = throwable.isNetworkError()
                )
            ))
        })
    }

    fun showDescription() {
        viewState.showTagsDialog(ticketModel.promoCode)
    }

    fun showPhone() {
        viewState.showCommentDialog(ticketModel.comment)
    }

    fun showPrice() {
        viewState.showPriceDialog(ticketModel.cost.toInt().toBigDecimal())
    }

    fun showTime() {
        viewState.showTimePicker(ticketsTime.minute, ticketsTime.hour)
    }

    fun setComment(comment: String) {

        // An empty comment is stored as null, yet the view still receives the empty string.
        ticketModel.comment = if(comment.isEmpty()) null else comment

        viewState.setCommentForTicket(comment)
    }

    companion object {
        /**
         * Passed to the failure screen as previousScreenKey.
         */
        private const val baseFallBackScreenKey = "HitchhikingEditTicket"
    }
}
