/*
 * Drives the time picker screen. On first attach it reads the stored order time and hands it to
 * the view. On submit it converts the picked minutes to epoch milliseconds, stores them if they
 * lie in the future, and closes the screen through the router.
 */
package com.gartebex.ui.main.timePicker

import com.gartebex.ui.common.base.BasePresenter
import java.util.Calendar
import java.util.Date
import moxy.InjectViewState
import org.joda.time.Instant
import org.joda.time.LocalDateTime
import ru.terrakok.cicerone.Router
import app.data.remote.SessionStorage
import timepicker.TimePickerView

@InjectViewState
class TimePickerPresenter(
        private val router: Router,
        private val orderUseCase: SessionStorage) : BasePresenter<TimePickerView>() {

    fun goBack() {
        viewState.hideKeyboard()
        router.exit()
    }

    // orderTime is given in minutes counted from the start of the current day
    fun submitOrderTime(orderTime: Long) {
        val now = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
        val startOfDay = Calendar.getInstance()
        // Midnight of today in the default time zone; the calendar's millisecond field keeps its
        // current value.
        startOfDay.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        // For 2310 minutes this adds 138,600,000 ms to midnight.
        val orderTimeMillis = (orderTime * 60000).toString().toLong() + startOfDay.timeInMillis
        // Only a time later than now is stored, as a decimal string through setPhone. Otherwise
        // the view shows the delay error and the screen stays open.
        if (orderTimeMillis > System.currentTimeMillis()) {
            orderUseCase.setPhone(orderTimeMillis.toString())
            viewState.hideKeyboard()
            router.exit()
        } else {
            viewState.showIncorrectOrderDelayError()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Only an "absolute" order time is used. Its value is read as epoch milliseconds and cut
        // to whole seconds. Any other type, or an empty value, falls back to the current time.
        val orderTime = if (orderUseCase.getOrderTime().type == "absolute") orderUseCase.getOrderTime().value else null
        val currentDate = Date()
        val orderDate = if (!orderTime.isNullOrEmpty()) Instant.ofEpochSecond(orderTime!!.toLong() / 1000).toDate() else currentDate
        val orderDateTime = when {
            !orderTime.isNullOrEmpty() -> LocalDateTime.fromDateFields(orderDate)
            else -> LocalDateTime.now()
        }
        viewState.setOrderTime(orderDateTime)
    }
}
