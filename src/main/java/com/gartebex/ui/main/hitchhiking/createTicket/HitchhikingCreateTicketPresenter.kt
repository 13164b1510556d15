/*
 * Collects a ride ticket draft from separate user inputs, shows each value on the view, and
 * submits the finished record. Each setter writes into the shared ticketDraft, and the date and
 * time setters also go through ticketsTime. Almost every setter then calls updateSubmitState.
 * Address searches for origin and destination share one PublishSubject. They are debounced,
 * fetched in pages of ten, and handed to a per-request callback on the main thread.
 * onFirstViewAttach or restoreDraft must initialise ticketsTime before any date or time method is
 * called.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

import app.data.remote.HitchhikeApi
import app.data.remote.MarkerContract
import app.data.remote.currentServiceName
import app.geo.mapping.toBankRecord
import app.repository.ServiceRepository
import app.ride.LoadHitchhikeUiModel
import app.ride.LocalDateTimeFormatter
import app.ride.NamedOption
import app.ride.SavedPlace
import app.ride.UserProfile
import app.ui.events.formatMinutesAsTime
import app.ui.events.isNetworkError
import app.ui.listeners3.TicketFormView
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.MyOrdersScreen
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import java.math.BigDecimal
import java.util.Calendar
import java.util.concurrent.TimeUnit

@InjectViewState
class HitchhikingCreateTicketPresenter(
    private val router: Router,
    private val hitchhikingUseCase: HitchhikeApi,
    serviceRepository: ServiceRepository
): BasePresenter<TicketFormView>() {
    /**
     * Lateinit: set only by initTicketsTime, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ticketsTime: LocalDateTimeFormatter

    private val currency: MarkerContract = serviceRepository

    /**
     * Last origin query, kept so loadMoreOrigins asks for later pages of the same text.
     */
    private var originPattern: String = ""
    private var destinationPattern: String = ""
    /**
     * The one mutable draft that every setter writes and submitOrder converts.
     */
    private val ticketDraft: UserProfile =
        UserProfile()

    /**
     * Shared by origin and destination searches; the callback in each request decides which list
     * receives the results.
     */
    private val searchSubject: PublishSubject<LoadHitchhikeUiModel> = PublishSubject.create()

    /**
     * The offset is page times ten, so page 2 requests from offset 20.
     */
    private fun loadAddressSuggestions(load: LoadHitchhikeUiModel): Single<List<NamedOption>> =
        hitchhikingUseCase.getPriceEstimate(load.query, (load.page * 10).toLong())

    /**
     * The failure screen is told whether the error came from the network, and which screen to
     * return to.
     */
    private fun showError(e: Throwable) {
        val isNetwork = e.isNetworkError()
        val data = FailScreenData(
            previousScreenKey = "HitchhikingCreateTicket",
            isNetworkError = isNetwork
        )
        router.navigateTo(FailScreen(data))
    }

    /**
     * Progress is hidden only once the draft converts to a non-null record; otherwise the view is
     * left unchanged.
     */
    private fun updateSubmitState() {
        val record = ticketDraft.toBankRecord()

        if (record != null) {
            viewState.hideProgress()
        }
    }

    /**
     * Calendar.MONTH is zero-based, so January is stored as 0 and passed on unchanged.
     */
    private fun initTicketsTime() {
        val time = System.currentTimeMillis()
        val cal = Calendar.getInstance().apply {
            timeInMillis = time

        }
        ticketsTime = LocalDateTimeFormatter(
            cal.get(Calendar.YEAR),
             cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH),
            cal.get(Calendar.HOUR_OF_DAY),
            cal.get(Calendar.MINUTE)
        )
    }

    fun showTicketsTime() {
        viewState.showTime(ticketsTime.minute, ticketsTime.hour)
    }
    fun setComment(comment: String) {
        // An empty comment is stored as null, so refreshOrigin then shows null rather than an
        // empty string.
        if (comment.isEmpty()) ticketDraft.avatarUrl = null else ticketDraft.avatarUrl = comment
        viewState.showTitle(comment)
    }
    fun restoreDraft(draft: SavedPlace) {
        val name= draft.name
        val placeId = draft.placeId
        // A suggestion is rebuilt only when both name and id are present; its middle field is
        // null.
        if(name!= null && placeId!= null) setDestinationAddress(NamedOption(name, null, placeId))
        val city= draft.city
        val parentId= draft.parentId
        if(city!= null && parentId!= null) setOriginAddress(NamedOption(city, null, parentId))
        val region = draft.region
        if(region!= null) {
            // Initialising first lets restoreDraft run before onFirstViewAttach. The parsed values
            // are then pushed to the draft and view through setDate and setTime.
            initTicketsTime()
            ticketsTime.parseIsoString(region)
            setDate(ticketsTime.year, ticketsTime.month, ticketsTime.day)
            setTime(ticketsTime.hour, ticketsTime.minute)
        }
        val note = draft.country
        if(note!= null) setNote(note)
    }
    fun setDate(year: Int, month: Int, day: Int) {
        ticketsTime.year = year
        ticketsTime.month = month
        ticketsTime.day = day
        // Both setDate and setTime rewrite this ISO string, so it always reflects the latest date
        // and time together.
        ticketDraft.email = ticketsTime.toIsoString()
        viewState.showRange(month, day)
        updateSubmitState()
    }
    fun setOriginAddress(offer: NamedOption) {
        ticketDraft.phone = offer.name
        ticketDraft.parentId = offer.rank
        viewState.showError(offer.name)
        viewState.hideEmpty()
        updateSubmitState()
    }
    fun setDestinationAddress(suggestion: NamedOption) {
        ticketDraft.title = suggestion.name
        ticketDraft.id = suggestion.rank
        viewState.showHint(suggestion.name)
        viewState.showEmpty()
        updateSubmitState()
    }
    fun setPrice(price: BigDecimal) {
        ticketDraft.balance = price
        // BigDecimal's string keeps its scale, so 12.50 is shown as "12.50" followed by the
        // service name.
        val text = "$price ${currency.currentServiceName}"
        viewState.showSubtitle(text)
        updateSubmitState()
    }
    /**
     * Unlike the other setters, this does not re-check submit state.
     */
    fun setNote(comment: String) {
        ticketDraft.note = comment
        viewState.showWarning(comment)
    }
    fun setTime(hour: Int, minute: Int) {
        ticketsTime.hour = hour
        ticketsTime.minute = minute
        ticketDraft.email = ticketsTime.toIsoString()
        // The time is converted to minutes since midnight, e.g. 14:05 becomes 845.
        val minutes = hour * 60 + minute
        val text=minutes.formatMinutesAsTime()
        viewState.showInfo(text)
        updateSubmitState()
    }
    fun searchDestination(query: String) {
        destinationPattern = query
        // A fresh search starts at page 0, and its results first hide the empty state.
        val nextPage0 = LoadHitchhikeUiModel(page = 0, query = query) { suggestions ->
            viewState.hideEmpty()
            viewState.showItems(suggestions)
        }
        searchSubject.onNext(nextPage0)
    }
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initTicketsTime()

        // The subscription is added to disposables so it is held for the presenter's lifetime.
        val searchDisposable = searchSubject
            .filter(QueryValidFilter)
            .debounce {
                // The delay is chosen per item: 200 ms for an empty query, 1 s for exactly two
                // characters, 300 ms otherwise. A newer item inside the window replaces the
                // pending one.
                when {
                    it.query.isEmpty() -> Observable.timer(200, TimeUnit.MILLISECONDS)
                    it.query.length == 2 -> Observable.timer(1, TimeUnit.SECONDS)
                    else -> Observable.timer(300, TimeUnit.MILLISECONDS)
                }
            }
            .flatMapMaybe {
                // The response is zipped with its request so the consumer receives both. Errors
                // are logged and turned into completion, so one failed lookup does not end the
                // search stream.
                val addressesSingle = loadAddressSuggestions(it)
                val requestSingle = Single.just(it)
                Singles.zip(addressesSingle, requestSingle)
                    .toMaybe()
                    .doOnError(ErrorLogger)
                    .onErrorComplete()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchResultConsumer, ErrorLogger)
        disposables.add(searchDisposable)
    }

    /**
     * Its results show the empty state, while searchDestination's results hide it.
     */
    fun searchOrigin(query: String) {
        originPattern = query
        val nextPage0 = LoadHitchhikeUiModel(page = 0, query = query) { offers ->
            viewState.showEmpty()
            viewState.showOffers(offers)
        }
        searchSubject.onNext(nextPage0)
    }

    /**
     * The page comes from the view, and the query is the last destination text.
     */
    fun loadMoreDestinations(page: Int) {
        val nextPage = LoadHitchhikeUiModel(page = page, query = destinationPattern) { suggestions ->
            viewState.showItems(suggestions)
        }
        searchSubject.onNext(nextPage)
    }

    fun loadMoreOrigins(page: Int) {
        val nextPage = LoadHitchhikeUiModel(page = page, query = originPattern) { offers ->
            viewState.showOffers(offers)
        }
        searchSubject.onNext(nextPage)
    }

    fun goBack() {
        router.exit()
    }

    fun showDate() {
        viewState.showDate(ticketsTime.year, ticketsTime.month, ticketsTime.day)
    }

    /**
     * Nothing happens while the draft is incomplete. On success the app navigates to the orders
     * screen, and on failure to FailScreen.
     */
    fun submitOrder() {
        val data = ticketDraft.toBankRecord()
        if (data != null) {
            execute(
                hitchhikingUseCase.createHitchhikeOrder(data),
                { router.navigateTo(MyOrdersScreen()) },
                { showError(it) }
            )
        }
    }

    fun refreshNote() {
        viewState.showStatus(ticketDraft.note)
    }

    /**
     * Shows the value stored by setComment.
     */
    fun refreshOrigin() {
        viewState.showAddress(ticketDraft.avatarUrl)
    }

    /**
     * Shows the price stored by setPrice.
     */
    fun refreshDestination() {
        viewState.showPrice(ticketDraft.balance)
    }
}
