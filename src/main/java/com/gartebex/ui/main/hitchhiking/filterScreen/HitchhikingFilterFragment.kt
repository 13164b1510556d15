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
import address.FilterView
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

class HitchhikingFilterFragment : BaseFragment(), FilterView, FilterViewCallback {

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
    lateinit var datePickerDialog: DatePickerDialog
    private val ticketsAdapter = TicketFilterAdapter(
            this,
            FilterViewState(INITIAL_VALUE)
        ) { presenter.onDriverTicketClicked(it) }
    private val driverTicketSheet = CarController()
    private val dateSetListener = DateSetListener(this)
    private val phoneSheet = CommentDialog()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.hideKeyboard()

        setupToolbar(toolbar, R.drawable.ic_arrow_back_white_24dp) { onBackPressed() }

        toolbar.setBackgroundResource(R.drawable.bg_my_address_gradient)

        toolbarTitleTextView.show()
        toolbarTitleTextView.setText(R.string.hitchhiking)

        originSheet.setup(
            AddressAdapter(
                ArrayList(),
                HitchhikeAddressChangedHandler(this)
            ),
            originListener
        )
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
            datePickerDialog = DatePickerDialog(
                it,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )

            datePickerDialog.datePicker.minDate = System.currentTimeMillis()
        }

        phoneSheet.setOnSubmitListener(FilterSubmitHandler(this))

        fragmentHitchhikingFilterDriversTicketsRecyclerView.pause()

        fragmentHitchhikingFilterDriversTicketsRecyclerView.setPagingListener(
            TicketsPagingListener(this)
        )

        fragmentHitchhikingFilterDriversTicketsRecyclerView.setAdapter(ticketsAdapter)

        val topRightSpans = fragmentHitchhikingFilterDriversTicketsRecyclerView

        val dividerItemDecoration =
            DividerItemDecoration(topRightSpans.context, DividerItemDecoration.VERTICAL)

        ContextCompat.getDrawable(
            topRightSpans.context,
            R.drawable.driver_ticket_selector
        )?.let {
            dividerItemDecoration.setDrawable(it)
            topRightSpans.addItemDecoration(dividerItemDecoration)
        }

        driverTicketSheet.setOnDismissAction { presenter.onCarSheetDismissed() }

        fragmentHitchhikingFilterHistoryImageView.setOnClick {
            presenter.openMyOrders()
        }

        fragmentHitchhikingFilterCreateTicketTextView.setOnClick {
            presenter.openCreateTicket()
        }
    }

    override fun clearTickets() {
        ticketsAdapter.tickets.clear()
        ticketsAdapter.notifyDataSetChanged()
        fragmentHitchhikingFilterDriversTicketsRecyclerView.pause()
    }

    override fun appendShortTickets(shortTickets: List<TripRequest>) {
        ticketsAdapter.tickets.addAll(shortTickets)
        ticketsAdapter.notifyItemRangeInserted(ticketsAdapter.itemCount, shortTickets.size)

        fragmentHitchhikingFilterDriversTicketsRecyclerView?.finishLoading()

        requireView().postDelayed(
            {
                fragmentHitchhikingFilterDriversTicketsRecyclerView.scrollToPosition(0)
            },
            300
        )
    }

    override fun showDriverTicket(driverTicket: BookingRequest, currencySign: String) {
        driverTicketSheet.apply {
            setTitle(driverTicket.origin + " - " + driverTicket.destination)
            setPrice(formatPrice(driverTicket.cost) + currencySign)
            driverTicket.currency?.let {
                setCurrency(it)
            }
            setComment(driverTicket.comment ?: "")
            setDetails(
                driverTicket.address.rank.toString() + "  " +
                    driverTicket.address.name.capitalize() + ".",
                driverTicket.extras.first + " " + driverTicket.extras.second,
                driverTicket.address.code
            )
            setDate(formatLocalDateTime(this@HitchhikingFilterFragment.context, driverTicket.desiredDateTime))
            if (isAdded ||
                isVisible ||
                isReady
            ) return
            isReady = true

            show(this@HitchhikingFilterFragment.childFragmentManager, null)
        }
    }

    override fun hideDestinationSheet() {
        destinationSheet.clearAddresses()
        destinationSheet.refresh()
    }

    override fun showPlaceholder(placeholder: FilterView.Placeholder) {
        val stringResId = when (placeholder) {
            FilterView.Placeholder.EMPTY_ORIGIN -> R.string.empty_result_hitchhike
            FilterView.Placeholder.NO_TICKETS -> R.string.empty_result_hitchhike_tickets
        }

        fragmentHitchhikingFilterEmptyStateTextView.apply {
            setText(stringResId)
            show()
        }
    }

    override fun showEmptyState() {
        fragmentHitchhikingFilterEmptyStateTextView.setHidden(true)
    }

    override fun showPriceRange(min: Int, max: Int) {
        if (!priceRangeSheet.isAdded) {
            priceRangeSheet.setRange(min, max)
            priceRangeSheet.show(childFragmentManager, null)
        }
    }

    override fun showDestinationSheet() {
        if (!destinationSheet.isAdded) {
            destinationSheet.show(childFragmentManager, null)

            hideDestinationSheet()

            presenter.searchDestination("")
        }
    }

    override fun showOriginSheet() {
        originSheet.clearAddresses()
        originSheet.refresh()
    }

    override fun showDestinationAddresses(addressesDestination: List<NamedOption>) {
        destinationSheet.setAddresses(addressesDestination)
        destinationSheet.refresh()
    }

    override fun showOriginSheetFromPicker() {
        if (!originSheet.isAdded) {
            originSheet.show(childFragmentManager, null)

            showOriginSheet()

            presenter.searchOrigin("")
        }
    }

    override fun showOriginAddresses(addressesOrigin: List<NamedOption>) {
        originSheet.setAddresses(addressesOrigin)
        originSheet.refresh()
    }

    override fun showDatePicker(year: Int, month: Int, day: Int) {
        datePickerDialog.updateDate(year, month, day)
        datePickerDialog.show()
    }

    override fun showPhoneSheet(phone: String?) {
        if (!phoneSheet.isAdded) {
            phoneSheet.setPhone(phone)
            phoneSheet.show(childFragmentManager, null)
        }
    }

    override fun dismissSheets() {
        showOriginSheetFromPicker()
    }

    override fun dialPhone(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))

        startActivity(Intent.createChooser(intent, getString(R.string.call)))
    }

    override fun showCurrency(currencySign: String) {
        ticketsAdapter.currencySign = currencySign
    }

    override fun onLoadMore() {
        presenter.onLoadMore()
    }

    override fun renderFilterStateTickets(filterViewState: FilterViewState) {
        ticketsAdapter.filterViewState = filterViewState
    }

    override fun onFilterReset() {
        presenter.onFilterReset()
    }

    override fun renderFilterStateOriginSheet(filterViewState: FilterViewState) {
        ticketsAdapter.filterViewState = filterViewState
    }

    override fun onSortClicked() {
        presenter.onSortClicked()
    }

    override fun renderFilterStatePriceSheet(filterViewState: FilterViewState) {
        ticketsAdapter.filterViewState = filterViewState

        priceRangeSheet.dismiss()
    }

    override fun renderFilterStateDestinationSheet(filterViewState: FilterViewState) {
        ticketsAdapter.filterViewState = filterViewState

        originSheet.dismiss()
    }

    override fun renderFilterStateRefresh(filterViewState: FilterViewState) {
        ticketsAdapter.filterViewState = filterViewState

        destinationSheet.dismiss()
    }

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

    override fun onDateFilterClicked() {
        presenter.onDateFilterClicked()
    }

    override fun onSwapAddresses() {
        presenter.onSwapAddresses()
    }

    override fun onClearFilters() {
        presenter.onClearFilters()
    }

    override fun onHistoryClicked() {
        presenter.onHistoryClicked()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private val originListener = object : PagingRecyclerView.PagingListener {
        override fun onPageRequested(page: Int) {
            presenter.loadOriginPage(page)
        }

        override fun onLoadFinished() {
        }
    }

    private val destinationListener = object : PagingRecyclerView.PagingListener {
        override fun onPageRequested(page: Int) {
            presenter.loadDestinationPage(page)
        }

        override fun onLoadFinished() {
        }
    }


}
