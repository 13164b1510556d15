/*
 * Shows a three-wheel picker for an order time: days ahead of today, hour, and ten-minute step.
 * The presenter calls setOrderTime to set each wheel's range, labels and preselected value. After
 * that, every wheel change refreshes a text that shows a window around the chosen time. The ready
 * button turns the wheel positions into minutes since the start of today and passes them to
 * presenter.submitOrderTime. Back navigation and the rejection toast are both driven by the
 * presenter through TimePickerView.
 */
package com.gartebex.ui.main.timePicker

import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gartebex.ui.common.base.BaseFragment
import app.model.AppConfig
import app.ui.events.formatMinutesAsTime
import app.ui.events.hideKeyboard
import app.ui.events.isWithinFiveMinutes
import app.ui.events.setOnClick
import app.ui.events.showToastFromResource
import java.util.Calendar
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import org.joda.time.LocalDateTime
import timepicker.TimePickerView

class TimePickerFragment : BaseFragment(), TimePickerView {

    @InjectPresenter
    lateinit var presenter: TimePickerPresenter
    override fun getLayoutId() = R.layout.fragment_time_picker

    companion object {
        const val DEFAULT_OFFSET = 0
        /**
         * Indexed by Calendar.MONTH, which is zero-based, so January is at index 0.
         */
        private val MONTH_NAME_IDS = arrayListOf(
            R.string.month_of_january,
            R.string.month_of_february,
            R.string.month_of_march,
            R.string.month_of_april,
            R.string.month_of_may,
            R.string.month_of_june,
            R.string.month_of_jule,
            R.string.month_of_august,
            R.string.month_of_september,
            R.string.month_of_october,
            R.string.month_of_november,
            R.string.month_of_december
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(requireView().findViewById<Toolbar>(R.id.toolbar)) { presenter.goBack() }
        requireView().findViewById<TextView>(R.id.timePickerReadyTextView).setOnClick {
            // Minutes since the start of today: the day wheel value counts days ahead, the hour
            // wheel gives the hour, and the minute wheel index counts tens of minutes. For day 1,
            // hour 14 and index 3 this is 1440 + 840 + 30 = 2310.
            val currentDayMinute = requireView().findViewById<NumberPicker>(R.id.timePickerDayNumberPicker).value * 24L * 60L
            val currentHourMinute = requireView().findViewById<NumberPicker>(R.id.timePickerHourNumberPicker).value * 60L
            val currentMinute = requireView().findViewById<NumberPicker>(R.id.timePickerMinuteNumberPicker).value * 10L
            val currentMinutes = (currentDayMinute + currentHourMinute + currentMinute)
            presenter.submitOrderTime(currentMinutes)
        }
        // Every wheel change refreshes the window text. Setting a value from code does not fire
        // these listeners, so setOrderTime refreshes the text itself.
        requireView().findViewById<NumberPicker>(R.id.timePickerDayNumberPicker).setOnValueChangedListener { _, _, _ -> updateOrderTimeText() }
        requireView().findViewById<NumberPicker>(R.id.timePickerHourNumberPicker).setOnValueChangedListener { _, _, _ -> updateOrderTimeText() }
        requireView().findViewById<NumberPicker>(R.id.timePickerMinuteNumberPicker).setOnValueChangedListener { _, _, _ -> updateOrderTimeText() }
        // The info text is filled with the configured delay time.
        requireView().findViewById<TextView>(R.id.timePickerInfoTextView).text = getString(R.string.time_picker_info, AppConfig.delayTime.toString())
    }

    /**
     * Shows a 20-minute window centred on the chosen hour and minute; the day wheel plays no part
     * here. For hour 14 and index 3 it formats 860 and 880. At hour 0 and index 0 the lower bound
     * passed on is -10.
     */
    private fun updateOrderTimeText() {
        val currentHourMinute = requireView().findViewById<NumberPicker>(R.id.timePickerHourNumberPicker).value * 60
        val currentMinute = requireView().findViewById<NumberPicker>(R.id.timePickerMinuteNumberPicker).value * 10
        val time0 = (currentHourMinute + currentMinute).toLong().minus(10L).formatMinutesAsTime()
        val time1 = (currentHourMinute + currentMinute).toLong().plus(10L).formatMinutesAsTime()
        requireView().findViewById<TextView>(R.id.timePickerOrderTimeTextView).text = getString(R.string.time_picker_order_time, "$time0 - $time1")
    }

    /**
     * Each wheel gets its range first, then its labels, then its value, and the window text is
     * refreshed at the end.
     */
    override fun setOrderTime(orderTime: LocalDateTime) {
        requireView().findViewById<NumberPicker>(R.id.timePickerDayNumberPicker).minValue = DEFAULT_OFFSET
        requireView().findViewById<NumberPicker>(R.id.timePickerDayNumberPicker).maxValue = 30 - 1
        val months = MONTH_NAME_IDS.map { getString(it) }
        // The labels are today, tomorrow, and then the day of month and month name for each later
        // day, computed from the current clock.
        requireView().findViewById<NumberPicker>(R.id.timePickerDayNumberPicker).displayedValues = arrayListOf<String>().apply {
            add(getString(R.string.time_picker_today))
            add(getString(R.string.time_picker_tomorrow))
            for (i in 2 until (30 + 1)) {
                val c = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
                c.add(Calendar.DAY_OF_MONTH, i)
                add("${c.get(Calendar.DAY_OF_MONTH)}  ${months[c.get(Calendar.MONTH)]}")
            }
        }.toTypedArray()
        // Days ahead of today, taken as the difference in day of year, so an order time tomorrow
        // selects the tomorrow label.
        requireView().findViewById<NumberPicker>(R.id.timePickerDayNumberPicker).value = (orderTime.getDayOfYear() - LocalDateTime.now().getDayOfYear())

        requireView().findViewById<NumberPicker>(R.id.timePickerHourNumberPicker).minValue = DEFAULT_OFFSET
        requireView().findViewById<NumberPicker>(R.id.timePickerHourNumberPicker).maxValue = 23 - DEFAULT_OFFSET
        val hours = (0L..23L step 1L).map { it.toString() }.toTypedArray()
        // When the order time is within five minutes of now and past minute 40, the hour moves up
        // by one. This pairs with the minute rounding below, which pushes such a time 20 minutes
        // forward.
        val hour = if (
            orderTime.minuteOfHour > 40
            && orderTime.isWithinFiveMinutes(LocalDateTime.now())
        ) orderTime.hourOfDay + 1 else orderTime.hourOfDay
        requireView().findViewById<NumberPicker>(R.id.timePickerHourNumberPicker).displayedValues = hours
        requireView().findViewById<NumberPicker>(R.id.timePickerHourNumberPicker).value = hour

        requireView().findViewById<NumberPicker>(R.id.timePickerMinuteNumberPicker).minValue = DEFAULT_OFFSET
        requireView().findViewById<NumberPicker>(R.id.timePickerMinuteNumberPicker).maxValue = 5 - DEFAULT_OFFSET
        // Index i shows i * 10 minutes, with the first label padded to 00. This matches the * 10
        // used when submitting.
        val minutes = (0 .. 50 step 10).map { it.toString() }.toTypedArray().apply { this[0] = "00" }
        // A time close to now is pushed 20 minutes forward before it is floored to a ten-minute
        // step, so 12:33 selects index 5 (50). Otherwise the minute is only floored, so 12:47
        // selects index 4 (40).
        val minute = when {
            orderTime.isWithinFiveMinutes(LocalDateTime.now()) -> (orderTime.minuteOfHour + 20).div(10)
            else -> orderTime.minuteOfHour.div(10)
        }

        requireView().findViewById<NumberPicker>(R.id.timePickerMinuteNumberPicker).displayedValues = minutes
        requireView().findViewById<NumberPicker>(R.id.timePickerMinuteNumberPicker).value = minute
        updateOrderTimeText()
    }

    override fun hideKeyboard() {
        // Uses the nullable view, so it does nothing once the view is gone.
        view?.hideKeyboard()
    }

    override fun showIncorrectOrderDelayError() {
        showToastFromResource(R.string.time_picker_incorrect_order_delay)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
