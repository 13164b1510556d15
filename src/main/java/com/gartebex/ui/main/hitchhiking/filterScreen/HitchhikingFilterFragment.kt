/*
 * Fragment for the hitchhiking ticket filter screen: it builds its pickers once (origin and
 * destination address sheets, a range dialog, a phone dialog and a date picker) and forwards each
 * user action to HitchhikingFilterPresenter. The presenter answers through the overridden view
 * methods, which fill the address sheets, page tickets into ticketsAdapter, or push a new
 * FilterViewState into that adapter. A filter change usually runs in this order: the adapter calls
 * a no-argument callback such as showDayPicker, the fragment asks the presenter to open a picker,
 * the presenter calls the matching show method with arguments, and the chosen value comes back
 * through a setXInFilter method. The sheet fields and ticketsAdapter.tickets are the state shared
 * across these calls, and onViewCreated must run before any picker is shown.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import address.DateSetListener
import address.OrderAddressView
import address.FilterViewCallback
import address.FilterViewState
import address.TicketFilterAdapter
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.customView.PagingRecyclerView
import app.ui.events.formatLocalDateTime
import app.ui.events.formatPrice
import app.ui.events.hideKeyboard
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.show
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_hitchhiking_filter.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.ride.BookingRequest
import app.ride.NamedOption
import app.ride.TripRequest
import sheets.AddressAdapter
import sheets.AddressListFragment
import sheets.CarController
import sheets.CommentDialog
import sheets.DurationDialog

class HitchhikingFilterFragment : BaseFragment(), OrderAddressView, FilterViewCallback {

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun getLayoutId() = R.layout.fragment_hitchhiking_filter

    @InjectPresenter
    lateinit var presenter: HitchhikingFilterPresenter

    @ProvidePresenter
    fun providePresenter(): HitchhikingFilterPresenter = presenter

    private val originSheet = AddressListFragment()
    private val destinationSheet = AddressListFragment()
    private val priceRangeSheet = DurationDialog()
    /**
     * Assigned only in onViewCreated, and only when an activity is attached; showDayPicker reads
     * it, so it must have been set by then.
     */
    lateinit var datePickerDialog: DatePickerDialog
    /**
     * Starts with an empty filter state; the click lambda reads presenter only when a ticket is
     * tapped, so creating the adapter before Moxy injects the presenter is fine.
     */
    private val ticketsAdapter = TicketFilterAdapter(
            this,
            FilterViewState()
        ) { presenter.loadDriverTicket(it) }
    private val driverTicketSheet = CarController()
    private val dateSetListener = DateSetListener(this)
    private val phoneSheet = CommentDialog()
    /**
     * Exposes the phone dialog under this name to code in the same module.
     */
    internal val tagsPicker get() = phoneSheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.hideKeyboard()

        setupToolbar(toolbar, R.drawable.ic_arrow_back_white_24dp) { onBackPressed() }

        toolbar.setBackgroundResource(R.drawable.bg_my_address_gradient)

        toolbarTitleTextView.show()
        toolbarTitleTextView.setText(R.string.hitchhiking)

        // originListener and destinationListener are declared below, but as property initializers
        // they run at construction, so both are set before onViewCreated uses them.
        originSheet.setup(
            AddressAdapter(
                ArrayList(),
                HitchhikeAddressChangedHandler(this)
            ),
            originListener
        )
        // The origin and destination sheets share AddressListFragment but get separate handler
        // classes, which is how the presenter tells the two searches apart.
        originSheet.setOnPatternChanged(OriginPatternHandler(this))
        originSheet.setTitle(R.string.origin_hitchhiking)

        destinationSheet.setup(
            AddressAdapter(
                ArrayList(),
                AddressSelectedHandler(this)
            ),
            destinationListener
        )
        destinationSheet.setOnPatternChanged(DestinationPatternHandler(this))
        destinationSheet.setTitle(R.string.destination_hitchhiking)

        priceRangeSheet.setOnTimeSelected(TimeSelectedHandler(this))

        activity?.let {
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects, so the
            // dialog opens on today.
            datePickerDialog = DatePickerDialog(
                it,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )

            // Setting minDate to the current time blocks every day before today.
            datePickerDialog.datePicker.minDate = System.currentTimeMillis()
        }

        phoneSheet.setOnSubmitListener(FilterSubmitHandler(this))

        // The list starts paused; clearDriversTickets pauses it again each time the tickets are
        // reset.
        fragmentHitchhikingFilterDriversTicketsRecyclerView.pause()

        fragmentHitchhikingFilterDriversTicketsRecyclerView.setPagingListener(
            TicketsPagingListener(this)
        )

        fragmentHitchhikingFilterDriversTicketsRecyclerView.setAdapter(ticketsAdapter)

        val topRightSpans = fragmentHitchhikingFilterDriversTicketsRecyclerView

        val dividerItemDecoration =
            DividerItemDecoration(topRightSpans.context, DividerItemDecoration.VERTICAL)

        // The divider is added only if the drawable resolves; otherwise the list gets no divider.
        ContextCompat.getDrawable(
            topRightSpans.context,
            R.drawable.driver_ticket_selector
        )?.let {
            dividerItemDecoration.setDrawable(it)
            topRightSpans.addItemDecoration(dividerItemDecoration)
        }

        driverTicketSheet.setOnDismissAction { }
        driverTicketSheet.setOnCallAction { presenter.callDriver() }

        fragmentHitchhikingFilterHistoryImageView.setOnClick {
            presenter.openMyOrders()
        }

        fragmentHitchhikingFilterCreateTicketTextView.setOnClick {
            presenter.createTicket()
        }
    }

    /**
     * All tickets are dropped at once, so a full data-set change is reported instead of a range
     * removal.
     */
    override fun clearDriversTickets() {
        ticketsAdapter.tickets.clear()
        ticketsAdapter.notifyDataSetChanged()
        fragmentHitchhikingFilterDriversTicketsRecyclerView.pause()
    }

    override fun insertDriversTickets(shortTickets: List<TripRequest>) {
        // Both values are read before addAll: with 20 tickets shown and 10 arriving, the insert
        // runs at positions 20 to 29 and isFirstPage is false.
        val isFirstPage = ticketsAdapter.tickets.isEmpty()
        val insertStart = ticketsAdapter.itemCount
        ticketsAdapter.tickets.addAll(shortTickets)
        ticketsAdapter.notifyItemRangeInserted(insertStart, shortTickets.size)

        fragmentHitchhikingFilterDriversTicketsRecyclerView?.finishLoading()

        // Only the first page after a clear scrolls to the top, and the 300 ms post lets the
        // inserted rows lay out before scrolling.
        if (isFirstPage) {
            requireView().postDelayed(
                {
                    fragmentHitchhikingFilterDriversTicketsRecyclerView.scrollToPosition(0)
                },
                300
            )
        }
    }

    override fun showDriverTicket(driverTicket: BookingRequest, currencySign: String) {
        driverTicketSheet.apply {
            // The content setters run on every call, so a sheet that is already showing still gets
            // the new ticket's data.
            setTitle(driverTicket.origin + " - " + driverTicket.destination)
            setPrice(formatPrice(driverTicket.cost) + currencySign)
            driverTicket.currency?.let {
                setCurrency(it)
            }
            // A missing comment is shown as an empty string; currency above is set only when it is
            // non-null.
            setComment(driverTicket.comment ?: "")
            setDetails(
                driverTicket.address.firstName + "  " +
                    driverTicket.address.lastName.capitalize() + ".",
                driverTicket.extras.brand + " " + driverTicket.extras.model,
                driverTicket.address.phone
            )
            setDate(formatLocalDateTime(this@HitchhikingFilterFragment.context, driverTicket.desiredDateTime))
            // Any of the three flags stops a second show; isReady is set before show so a call
            // arriving before the dialog is attached also returns here.
            if (isAdded ||
                isVisible ||
                isReady
            ) return
            isReady = true

            show(this@HitchhikingFilterFragment.childFragmentManager, null)
        }
    }

    override fun clearDestinationAddresses() {
        destinationSheet.clearAddresses()
        destinationSheet.refresh()
    }

    override fun showOriginAddressEmptyState(placeholder: OrderAddressView.EmptyState) {
        // The when covers both EmptyState values, so stringResId always gets a value.
        val stringResId = when (placeholder) {
            OrderAddressView.EmptyState.EMPTY_ORIGIN -> R.string.empty_result_hitchhike
            OrderAddressView.EmptyState.NO_TICKETS -> R.string.empty_result_hitchhike_tickets
        }

        fragmentHitchhikingFilterEmptyStateTextView.apply {
            setText(stringResId)
            show()
        }
    }

    override fun hideOriginAddressEmptyState() {
        fragmentHitchhikingFilterEmptyStateTextView.setHidden(true)
    }

    override fun showTimePicker(min: Int, max: Int) {
        // The range is applied before showing; if the dialog is already added the call does
        // nothing, range included.
        if (!priceRangeSheet.isAdded) {
            priceRangeSheet.setRange(min, max)
            priceRangeSheet.show(childFragmentManager, null)
        }
    }

    override fun showDestinationPicker() {
        if (!destinationSheet.isAdded) {
            // After showing, the old list is cleared and an empty-pattern search asks the
            // presenter for the first results.
            destinationSheet.show(childFragmentManager, null)

            clearDestinationAddresses()

            presenter.searchDestinations("")
        }
    }

    override fun clearOriginAddresses() {
        originSheet.clearAddresses()
        originSheet.refresh()
    }

    override fun insertDestinationAddresses(addressesDestination: List<NamedOption>) {
        destinationSheet.setAddresses(addressesDestination)
        destinationSheet.refresh()
    }

    override fun showOriginAddressPicker() {
        if (!originSheet.isAdded) {
            originSheet.show(childFragmentManager, null)

            clearOriginAddresses()

            presenter.searchOrigins("")
        }
    }

    override fun insertOriginAddresses(addressesOrigin: List<NamedOption>) {
        originSheet.setAddresses(addressesOrigin)
        originSheet.refresh()
    }

    override fun showDayPicker(year: Int, month: Int, day: Int) {
        // updateDate moves the dialog to the presenter's day before showing it.
        datePickerDialog.updateDate(year, month, day)
        datePickerDialog.show()
    }

    override fun showTagsPicker(phone: String?) {
        if (!phoneSheet.isAdded) {
            phoneSheet.setPhone(phone)
            phoneSheet.show(childFragmentManager, null)
        }
    }

    override fun showOriginPicker() {
        showOriginAddressPicker()
    }

    override fun callToDriver(phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call; the
        // chooser lets the user pick a dialer app.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))

        startActivity(Intent.createChooser(intent, getString(R.string.call)))
    }

    override fun setCurrencySign(currencySign: String) {
        ticketsAdapter.updateCurrencySign(currencySign)
    }

    override fun showTimePicker() {
        presenter.openTimePicker()
    }

    /**
     * The day and tags setters only refresh the adapter; the time, origin and destination setters
     * also dismiss the sheet that produced the value.
     */
    override fun setDayInFilter(filterViewState: FilterViewState) {
        ticketsAdapter.updateFilterState(filterViewState)
    }

    override fun resetOrigin() {
        presenter.clearOrigin()
    }

    override fun setTagsInFilter(filterViewState: FilterViewState) {
        ticketsAdapter.updateFilterState(filterViewState)
    }

    override fun showTagsPicker() {
        presenter.openTagsPicker()
    }

    override fun setTimeInFilter(filterViewState: FilterViewState) {
        ticketsAdapter.updateFilterState(filterViewState)

        priceRangeSheet.dismiss()
    }

    override fun setOriginAddressInFilter(filterViewState: FilterViewState) {
        ticketsAdapter.updateFilterState(filterViewState)

        originSheet.dismiss()
    }

    override fun setDestinationAddressInFilter(filterViewState: FilterViewState) {
        ticketsAdapter.updateFilterState(filterViewState)

        destinationSheet.dismiss()
    }

    /**
     * While this screen is resumed the window pans for the keyboard; on pause it returns to resize
     * mode.
     */
    override fun onPause() {
        super.onPause()
        activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    override fun showDayPicker() {
        presenter.openDatePicker()
    }

    override fun resetDestination() {
        presenter.clearDestination()
    }

    override fun resetTime() {
        presenter.clearTime()
    }

    override fun resetTags() {
        presenter.clearTags()
    }

    override fun resetDay() {
        presenter.resetDate()
    }

    /**
     * Returning true consumes the back press and leaves the navigation to presenter.goBack.
     */
    override fun onBackPressed(): Boolean {
        presenter.goBack(); return true
    }

    /**
     * Each page request from the origin sheet's list goes to presenter.loadOrigins with the page
     * number; onLoadFinished does nothing here.
     */
    private val originListener = object : PagingRecyclerView.PagingListener {
        override fun onPageRequested(page: Int) {
            presenter.loadOrigins(page)
        }

        override fun onLoadFinished() {
        }
    }

    /**
     * Same as originListener, but the page requests go to presenter.loadDestinations.
     */
    private val destinationListener = object : PagingRecyclerView.PagingListener {
        override fun onPageRequested(page: Int) {
            presenter.loadDestinations(page)
        }

        override fun onLoadFinished() {
        }
    }


}
