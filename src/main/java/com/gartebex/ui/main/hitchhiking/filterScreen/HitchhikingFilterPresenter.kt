/*
 * Drives a filter screen for hitchhike trips. The user picks an origin and a destination from
 * paged, debounced address searches, and can add a date, a time and tags; each change clears the
 * ticket list and reloads it from the first page once an origin is set. All address searches go
 * through one BehaviorSubject stream built in onFirstViewAttach. Each request carries a callback
 * that decides whether its results replace or extend the origin or destination list. Each choice
 * is copied into filterState for display, requestParams for the ticket query, and savedPlace,
 * which createTicket hands to the ticket-creation screen.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import address.OrderAddressView
import address.FilterViewState
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.HitchhikingCreateTicketScreen
import com.gartebex.ui.navigation.MyOrdersScreen
import app.data.remote.HitchhikeApi
import app.repository.ServiceRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign
import logging.ErrorLogger
import moxy.InjectViewState
import app.ride.LoadHitchhikeUiModel
import app.ride.LocalDateTimeFormatter
import app.ride.NamedOption
import app.ride.RequestDriversTicketsParams
import app.ride.SavedPlace
import app.ride.TripRequest
import ru.terrakok.cicerone.Router
import app.ui.events.minutesAsTime
import java.util.Calendar
import java.util.concurrent.TimeUnit
import app.data.remote.currentServiceName

@InjectViewState
class HitchhikingFilterPresenter(
    private val router: Router,
    private val hitchhikingUseCase: HitchhikeApi,
    private val serviceRepository: ServiceRepository
) : BasePresenter<OrderAddressView>() {

    /**
     * True once a date is picked and until resetDate. With isTimeSelected, it decides whether
     * desiredDateTime and savedPlace.region keep a value when the other part is cleared.
     */
    private var isDaySelected = false

    private var isTimeSelected = false

    /**
     * Set by any ticket response that did not show the NO_TICKETS state and cleared by
     * resetTickets, so a later empty page does not show that state.
     */
    private var ticketsLoaded = false

    /**
     * Holds the chosen date and time, with the current clock for parts not chosen. It must be set
     * in onFirstViewAttach before any picker or date method reads it.
     */
    private lateinit var ticketsTime: LocalDateTimeFormatter

    private val filterState = FilterViewState()

    private var originPattern = ""

    private var destinationPattern = ""

    private var requestParams = RequestDriversTicketsParams()

    private var savedPlace = SavedPlace()

    /**
     * One stream for both origin and destination searches; each item carries the callback that
     * applies its results.
     */
    private var loadSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create<LoadHitchhikeUiModel>()

    /**
     * Phone from the last driver ticket loaded; callDriver dials whatever is held, which is empty
     * until a ticket loads.
     */
    private var driverPhone = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setCurrencySign(serviceRepository.currentServiceName)
        with(Calendar.getInstance()) {
            timeInMillis = System.currentTimeMillis()

            ticketsTime = LocalDateTimeFormatter(
                get(Calendar.YEAR),
                get(Calendar.MONTH),
                get(Calendar.DAY_OF_MONTH),
                get(Calendar.HOUR_OF_DAY),
                get(Calendar.MINUTE)
            )
        }
        // No origin is set yet, so this only clears the list and shows the EMPTY_ORIGIN state.
        resetTickets()

        // One-character queries are dropped, and debounce passes an item only after 400 ms without
        // a newer one. Because origin and destination searches share this subject, a newer search
        // of either kind replaces a pending one. A failed load is logged and completed inside
        // flatMapMaybe, so the stream stays alive for later queries. Callbacks run on the main
        // thread.
        compositeDisposable += loadSubject
            // single-character queries are not searched
            .filter { it.query.length > 1 || it.query.isEmpty() }
            .debounce { Observable.timer(400, TimeUnit.MILLISECONDS) }
            .flatMapMaybe { load ->
                loadAddresses(load).map { addresses -> load to addresses }
                    .doOnError { ErrorLogger.log(it) }
                    .onErrorComplete()
            }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { (load, addresses) -> load.successAction(addresses) },
                { ErrorLogger.log(it) }
            )

        viewState.showOriginAddressPicker()
    }

    // pages hold 10 addresses each
    internal fun loadAddresses(load: LoadHitchhikeUiModel) =
        hitchhikingUseCase.getPriceEstimate(load.query, (load.page * 10).toLong())


    /**
     * Starts a new origin search at page 0, whose results replace the list. The pattern is kept so
     * loadOrigins can page the same query.
     */
    fun searchOrigins(addressOriginPattern: String) {
        originPattern = addressOriginPattern
        loadSubject.onNext(
            LoadHitchhikeUiModel(
                page = 0,
                query = addressOriginPattern
            ) {
                viewState.clearOriginAddresses()
                viewState.insertOriginAddresses(it)
            }
        )
    }

    /**
     * Appends one more page for the stored origin pattern; with 10 addresses per page, page 3 asks
     * for offset 30.
     */
    fun loadOrigins(page: Int) {
        loadSubject.onNext(
            LoadHitchhikeUiModel(
                page = page,
                query = originPattern
            ) {
                viewState.insertOriginAddresses(it)
            }
        )
    }

    /**
     * These fields are set before resetTickets because it checks savedPlace.name to decide whether
     * to load. rank serves as both placeId and the query's originId.
     */
    fun selectOrigin(hitchhikeAddress: NamedOption) {
        savedPlace.name = hitchhikeAddress.name
        savedPlace.placeId = hitchhikeAddress.rank

        requestParams.originId = hitchhikeAddress.rank

        resetTickets()
        filterState.origin = hitchhikeAddress.name
        viewState.setOriginAddressInFilter(filterState)
        viewState.clearOriginAddresses()
    }

    /**
     * Leaves savedPlace.name null, so resetTickets shows EMPTY_ORIGIN and sends no ticket query.
     */
    fun clearOrigin() {
        originPattern = ""
        requestParams.originId = null
        savedPlace.name = null
        savedPlace.placeId = null

        filterState.origin = ""
        viewState.setOriginAddressInFilter(filterState)

        viewState.showOriginAddressEmptyState(OrderAddressView.EmptyState.EMPTY_ORIGIN)

        resetTickets()
    }

    /**
     * Same flow as searchOrigins, but for the destination list and pattern.
     */
    fun searchDestinations(addressDestinationPattern: String) {
        destinationPattern = addressDestinationPattern
        loadSubject.onNext(
            LoadHitchhikeUiModel(
                page = 0,
                query = addressDestinationPattern
            ) {
                viewState.clearDestinationAddresses()
                viewState.insertDestinationAddresses(it)

            }
        )
    }

    fun loadDestinations(page: Int) {
        loadSubject.onNext(
            LoadHitchhikeUiModel(
                page = page,
                query = destinationPattern
            ) {
                viewState.insertDestinationAddresses(it)
            }
        )
    }

    /**
     * Fills savedPlace.city, parentId and the query's destinationId; tickets reload only if an
     * origin is already set.
     */
    fun selectDestination(hitchhikeAddress: NamedOption) {
        savedPlace.city = hitchhikeAddress.name
        savedPlace.parentId = hitchhikeAddress.rank

        requestParams.destinationId = hitchhikeAddress.rank

        resetTickets()
        filterState.destination = hitchhikeAddress.name
        viewState.setDestinationAddressInFilter(filterState)

        viewState.clearDestinationAddresses()
    }

    fun clearDestination() {
        destinationPattern = ""
        requestParams.destinationId = null
        savedPlace.city = null
        savedPlace.parentId = null

        filterState.destination = ""
        viewState.setDestinationAddressInFilter(filterState)

        resetTickets()
    }

    /**
     * Opens the day picker at the held date, which is today until a date is picked.
     */
    fun openDatePicker() {
        viewState.showDayPicker(
            ticketsTime.year,
            ticketsTime.month,
            ticketsTime.day
        )
    }

    /**
     * The query's date-time also carries the held hour and minute, which stay at the current clock
     * until selectTime runs.
     */
    fun selectDate(year: Int, month: Int, day: Int) {
        ticketsTime.year = year
        ticketsTime.month = month
        ticketsTime.day = day

        requestParams.desiredDateTime = ticketsTime.toIsoString()

        resetTickets()
        isDaySelected = true
        // The day label keeps only the month and day.
        filterState.day = Pair(month, day)
        viewState.setDayInFilter(filterState)
    }

    fun resetDate() {
        // (-1, -1) marks that no day is chosen.
        filterState.day = Pair(-1, -1)
        viewState.setDayInFilter(filterState)

        isDaySelected = false

        // reset date in ticket date fields
        with(Calendar.getInstance()) {
            timeInMillis = System.currentTimeMillis()
            ticketsTime.day = get(Calendar.DAY_OF_MONTH)
            ticketsTime.month = get(Calendar.MONTH)
            ticketsTime.year = get(Calendar.YEAR)
        }

        // If a time is still chosen, the query keeps that time on today's date; otherwise no
        // date-time filter is sent.
        if (!isTimeSelected) {
            requestParams.desiredDateTime = null
            savedPlace.region = null
        } else {
            requestParams.desiredDateTime = ticketsTime.toIsoString()
            savedPlace.region = ticketsTime.toIsoString()
        }

        resetTickets()
    }

    fun openTimePicker() {
        // The picker takes the minute before the hour.
        viewState.showTimePicker(ticketsTime.minute, ticketsTime.hour)
    }

    fun selectTime(hour: Int, minute: Int) {

        ticketsTime.hour = hour
        ticketsTime.minute = minute

        requestParams.desiredDateTime = ticketsTime.toIsoString()

        resetTickets()
        isTimeSelected = true
        // The label is built from minutes since midnight; 9:05 gives 9 * 60 + 5 = 545.
        filterState.time = (hour * 60 + minute).minutesAsTime()
        viewState.setTimeInFilter(filterState)
    }

    fun clearTime() {
        filterState.time = ""
        viewState.setTimeInFilter(filterState)

        isTimeSelected = false
        // Mirrors resetDate: a date-time filter stays only while a day is still chosen.
        if (!isDaySelected) {
            requestParams.desiredDateTime = null
            savedPlace.region = null
        } else {
            requestParams.desiredDateTime = ticketsTime.toIsoString()
            savedPlace.region = ticketsTime.toIsoString()
        }
        // reset time in ticket date
        with(Calendar.getInstance()) {
            timeInMillis = System.currentTimeMillis()
            ticketsTime.hour = get(Calendar.HOUR_OF_DAY)
            ticketsTime.minute = get(Calendar.MINUTE)
        }

        resetTickets()
    }

    fun openTagsPicker() {
        viewState.showTagsPicker(requestParams.tags)
    }

    fun setTags(tags: String?) {
        // Returns early when the tags are unchanged, so the ticket list is not cleared and
        // reloaded for nothing.
        if (tags == filterState.tags) return

        filterState.tags = tags
        requestParams.tags = tags
        savedPlace.country = tags

        viewState.setTagsInFilter(filterState)
        resetTickets()
    }

    fun clearTags() {
        filterState.tags = null
        requestParams.tags = null
        savedPlace.country = null

        viewState.setTagsInFilter(filterState)
        resetTickets()
    }

    /**
     * Sends nothing until an origin name is set. Each call asks for the page after
     * requestParams.offset, which resetTickets clears so the query starts from the first page.
     */
    fun loadTickets() {
        if (savedPlace.name.isNullOrEmpty()) return
        hitchhikingUseCase.getHitchhikeOrders(requestParams)
            .execute(
                onSuccess = { driverTickets -> handleDriverTickets(driverTickets) },
                onError = { ErrorLogger.log(it) }
            )
    }

    private fun handleDriverTickets(latestTickets: List<TripRequest>) {
        // The last ticket's id becomes the offset for the next page; an empty page leaves the
        // offset unchanged.
        if (latestTickets.isNotEmpty()) requestParams.offset = latestTickets.last().id

        // NO_TICKETS shows only when a non-default filter gets an empty first response after a
        // reset. If that first page holds 10 tickets, ticketsLoaded is set, and a later empty page
        // keeps the list without the empty state.
        if (!filterState.isDefault && latestTickets.isEmpty() && !ticketsLoaded) {
            viewState.showOriginAddressEmptyState(OrderAddressView.EmptyState.NO_TICKETS)
        } else {
            ticketsLoaded = true
            viewState.hideOriginAddressEmptyState()
        }

        viewState.insertDriversTickets(latestTickets)
    }

    fun loadDriverTicket(driverShortTicket: TripRequest) {
        // Fetches the full ticket by id and version, and keeps the driver's phone for callDriver.
        hitchhikingUseCase.getDriverTicket(driverShortTicket.id, driverShortTicket.version)
            .execute(
                onSuccess = { driverTicket ->
                    driverPhone = driverTicket.address.phone
                    viewState.showDriverTicket(driverTicket, serviceRepository.currentServiceName)
                },
                onError = { ErrorLogger.log(it) }
            )
    }

    fun callDriver() {
        viewState.callToDriver(driverPhone)
    }

    fun openMyOrders() {
        router.navigateTo(MyOrdersScreen())
    }

    fun goBack() {
        router.exit()
    }

    /**
     * Runs after every filter change. It clears the shown tickets and the paging offset, then
     * shows EMPTY_ORIGIN when no origin is set, or otherwise loads the first page.
     */
    private fun resetTickets() {
        viewState.clearDriversTickets()
        ticketsLoaded = false
        requestParams.offset = null
        if (savedPlace.name.isNullOrEmpty()) viewState.showOriginAddressEmptyState(OrderAddressView.EmptyState.EMPTY_ORIGIN)
        else {
            viewState.hideOriginAddressEmptyState()
            loadTickets()
        }
    }

    /**
     * When a day or time was picked, region gets the held date-time, with any unchosen part taken
     * from the clock. savedPlace then goes to the create screen.
     */
    fun createTicket() {
        if (isDaySelected || isTimeSelected) {
            savedPlace.region = ticketsTime.toIsoString()
        }
        router.navigateTo(HitchhikingCreateTicketScreen(savedPlace))
    }
}
