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
import model.HitchhikeTicket
import app.ride.LocalDateTimeFormatter
import app.ride.NamedOption
import app.ride.TripOrder
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import ticketview.HitchhikingEditTicketView
import app.data.remote.HitchhikeApi
import app.data.remote.MarkerContract

@InjectViewState
class HitchhikingEditTicketPresenter(
    private val router: Router,
    private val hitchhikingUseCase: HitchhikeApi,
    private val resources : MarkerContract,
) : BasePresenter<HitchhikingEditTicketView>()  {
    private lateinit var ticketsTime: LocalDateTimeFormatter
    private lateinit var ticketModel : TripOrder

    fun setTicketModel(model: TripOrder) {
        ticketModel = model
    }

    fun setDate(year: Int, month: Int, dayOfMonth: Int) {
        ticketsTime.year = year
        ticketsTime.month = month
        ticketsTime.day = dayOfMonth
        ticketModel.desiredDateTime = ticketsTime.toIsoString()
        viewState.setDateText(month, dayOfMonth)
        viewState.onTicketTimeChanged()
    }

    private var originPattern = ""
    private var destinationPattern = ""

    private val searchSubject = PublishSubject.create<LoadHitchhikeUiModel>()

    // Each page holds ten addresses, so the page number becomes an offset.
    private fun searchAddresses(data: LoadHitchhikeUiModel) =
        hitchhikingUseCase.getPriceEstimate(data.query, (data.page*10).toLong())

    fun setOrigin(hitchhikeAddress: NamedOption) {
        ticketModel.destination = hitchhikeAddress.name
        ticketModel.eta = hitchhikeAddress.rank
        viewState.setDestinationText(hitchhikeAddress.name)
        viewState.clearDestinationAddresses()
    }

    fun setDestination(hitchhikeAddress: NamedOption) {
        ticketModel.origin = hitchhikeAddress.name
        ticketModel.timestamp = hitchhikeAddress.rank
        viewState.setOriginText(hitchhikeAddress.name)
        viewState.clearOriginAddresses()
    }

    fun setPrice(price: BigDecimal) {
        ticketModel.cost = price
        viewState.setPriceText("$price ${resources.getCurrentServiceName()}")
    }

    fun setExtraInfo(description: String?) {
        ticketModel.promoCode = description
        viewState.setExtraInfoText(description)
    }

    fun setTime(hour: Int, minutes: Int) {
        ticketsTime.hour = hour
        ticketsTime.minute = minutes
        ticketModel.desiredDateTime = ticketsTime.toIsoString()
        viewState.setTimeText((hour*60 + minutes).formatMinutesAsTime())
        viewState.onTicketTimeChanged()
    }

    fun searchDestination(addressDestinationPattern: String) {
        destinationPattern = addressDestinationPattern
        searchSubject.onNext(LoadHitchhikeUiModel(0, addressDestinationPattern) {
            viewState.clearDestinationAddresses()
            viewState.addDestinationAddresses(it)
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

        viewState.setOriginText(ticketModel.origin)
        viewState.setDestinationText(ticketModel.destination)
        viewState.setPriceText("${ticketModel.cost.toInt()} ${resources.getCurrentServiceName()}")

        ticketModel.promoCode?.let { viewState.setExtraInfoText(it) }
        ticketModel.comment?.let { viewState.setCommentText(it) }
        if (ticketModel.driverId == null) {
            ticketsTime.parseIsoString(ticketModel.desiredDateTime)
            setDate(ticketsTime.year, ticketsTime.month, ticketsTime.day)
            setTime(ticketsTime.hour, ticketsTime.minute)
        }

        disposables += searchSubject.filter { it.query.length < 3 }
            .debounce { load ->
                Observable.timer((50L * load.query.length).coerceIn(550L, 1500L), TimeUnit.MILLISECONDS)
            }
            .flatMapSingle { load ->
                searchAddresses(load)
                    .map { options -> Pair(options, load) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (options, load) -> load.callback(options) }, { it.printStackTrace() })
    }

    fun searchOrigin(addressOriginPattern: String) {
        originPattern = addressOriginPattern
        searchSubject.onNext(LoadHitchhikeUiModel(0, addressOriginPattern) {
            viewState.clearOriginAddresses()
            viewState.addOriginAddresses(it)
        })
    }

    fun loadDestinationPage(page: Int) {
        searchSubject.onNext(LoadHitchhikeUiModel(page, destinationPattern) {
            viewState.addDestinationAddresses(it)
        })
    }

    fun loadOriginPage(page: Int) {
        searchSubject.onNext(LoadHitchhikeUiModel(page, originPattern) {
            viewState.addOriginAddresses(it)
        })
    }

    fun openMyOrders() {
        router.replaceScreen(MyOrdersScreen())
    }

    fun showDate() {
        viewState.openDatePicker(ticketsTime.year, ticketsTime.month, ticketsTime.day)
    }

    fun submitOrder() {
        val requestToSend = HitchhikeTicket(
            timestamp = ticketModel.timestamp,
            origin = ticketModel.origin,
            eta = ticketModel.eta,
            destination = ticketModel.destination,
            desiredDateTime = ticketsTime.toIsoString(),
            cost = ticketModel.cost,
            comment = ticketModel.comment,
            promoCode = ticketModel.promoCode,
        )

        val apiRequest: Completable = if (ticketModel.driverId != null) {
            hitchhikingUseCase.createHitchhikeOrder(requestToSend.toBankRecord()!!).ignoreElement()
        } else {
            hitchhikingUseCase.editHitchhikeOrder(ticketModel.orderId, requestToSend.toBankRecord()!!)
        }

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
        viewState.openExtraInfoEditor(ticketModel.promoCode)
    }

    fun showPhone() {
        viewState.openCommentEditor(ticketModel.comment)
    }

    fun showPrice() {
        viewState.openPricePicker(ticketModel.cost.toInt().toBigDecimal())
    }

    fun showTime() {
        viewState.openTimePicker(ticketsTime.minute, ticketsTime.hour)
    }

    fun setComment(comment: String) {

        ticketModel.comment = if(comment.isEmpty()) null else comment

        viewState.setCommentText(comment)
    }

    companion object {
        private const val baseFallBackScreenKey = "HitchhikingEditTicket"
    }
}
