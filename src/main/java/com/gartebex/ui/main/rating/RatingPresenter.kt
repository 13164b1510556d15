/*
 * Keeps the rating screen's state and turns it into a submitted Feedback. Each rating pushed into
 * ratingSubject is debounced and loads lists from OrderManager, with results delivered on the main
 * thread. The last list's question and items, plus an appended comment item of viewType 2, go to
 * the view. Selections and the comment are written onto those same Suggestion objects, which
 * submitRating reads to build the Feedback sent with updateOrder. On success finishRating resets
 * the order status, posts OrderCompletedEvent and routes onward.
 */
package com.gartebex.ui.main.rating

import b8.RatingView
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.DepartureMapScreen
import com.gartebex.ui.navigation.OneScreenOrderCreation
import app.bus.OrderCompletedEvent
import app.bus.RxBusCommon
import app.repository.AppSettingsRepository
import app.repository.OrderManager
import moxy.InjectViewState
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import ru.terrakok.cicerone.Router
import app.ride.Feedback
import app.ride.Suggestion
import java.util.concurrent.TimeUnit

@InjectViewState
class RatingPresenter(
    private val router: Router,
    private val ratingRepository: OrderManager,
    private val orderStateStorage: AppSettingsRepository,
    private val rxBusCommon: RxBusCommon
) : BasePresenter<RatingView>() {
    fun exit() {
        router.exit()
    }

    private var orderId: Long? = null
    /**
     * Holds the latest rating; with the 300 ms debounce, ratings 3, 4 and 5 set within 300 ms
     * trigger a single load, for 5.
     */
    private val ratingSubject = BehaviorSubject.create<Int>()
    private var suggestions: List<Suggestion> = emptyList()
    private var comment: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        disposables.add(
            ratingSubject.debounce(300, TimeUnit.MILLISECONDS)
                .flatMap { ratingRepository.loadOrders(it).toObservable() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    // viewType 2 is the free-text comment item appended after the suggestions
                    val commentSuggestion = Suggestion(2, comment)
                    if (list.isNotEmpty()) {
                        val availableSuggestions =
                            list.last().items.apply {
                                add(commentSuggestion)
                            }
                        suggestions = availableSuggestions
                        viewState.showSuggestions(
                            list.last().question, availableSuggestions
                        )
                    }
                }, ThrowableLogger)
        )
        // getPendingCount supplies the starting rating; if it is null, neither the bar nor a load
        // is triggered until setRating.
        ratingRepository.getPendingCount()?.toInt()?.let {
            viewState.setRating3(it)
            ratingSubject.onNext(it)
        }
    }

    fun updateSuggestion(suggestion: Suggestion) {
        // Titles are the key: every item sharing the given title takes its selection.
        suggestions.forEach {
            if (it.title == suggestion.title) {
                it.isSelected = suggestion.isSelected
            }
        }
    }

    fun setComment(comment: String) {
        suggestions.forEach {
            if (it.viewType == 2) {
                it.title = comment
                this.comment = comment
            }
        }
    }

    private var navigationType: String = "regularNavigation"
    fun setOrder(orderId: Long?,nnnTp: String) {
        this.orderId = orderId
        this.navigationType = nnnTp
    }


    /**
     * A positive rating reloads suggestions for it; zero or less leaves the screen.
     */
    fun setRating(rating: Int) {
        ratingRepository.setOrderStatus(rating)
        if (rating > 0) {
            ratingSubject.onNext(rating)
        } else exit()
    }

    fun submitRating() {
        // The submitted rating is read from getPendingCount again, and a null value submits
        // nothing.
        ratingRepository.getPendingCount()?.toInt()?.let {
            // Items A selected, B unselected and the comment item give ["A"].
            val checkedSuggestions = suggestions
                .filter { suggestion -> suggestion.viewType != 2 && suggestion.isSelected }
                .mapTo(ArrayList()) { it.title }
            val comment =
                suggestions.find { it.viewType == 2 }
            val feedback = Feedback(
                it,
                checkedSuggestions,
                comment?.title
            )
            orderId?.let {
                // An empty comment is cleared, while a null one is left as is.
                if (feedback.comment?.isEmpty() == true) {
                    feedback.clearComment()
                }
                subscribe(
                    ratingRepository.updateOrder(
                        it,
                        feedback
                    ), this::finishRating, ErrorLogger
                )
            }
        }
    }

    private fun finishRating() {
        ratingRepository.setOrderStatus(0)
        rxBusCommon.send(OrderCompletedEvent())
        // With regularNavigation the router returns to an existing screen with backTo; any other
        // type makes the target the new root. Profile completeness picks order creation or the
        // departure map.
        if (navigationType=="regularNavigation") {
            if (orderStateStorage.isProfileComplete()) {
                router.backTo(OneScreenOrderCreation())
            } else {
                router.backTo(DepartureMapScreen())
            } }else{
            if (orderStateStorage.isProfileComplete()) {
                router.newRootScreen(OneScreenOrderCreation())
            } else {
                router.newRootScreen(DepartureMapScreen())
            }
        }
    }

}
