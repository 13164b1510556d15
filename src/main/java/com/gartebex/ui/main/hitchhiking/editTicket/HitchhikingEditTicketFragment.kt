package com.gartebex.ui.main.hitchhiking.editTicket

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ride.NamedOption
import app.ride.TripOrder
import app.ui.events.setOnClick
import app.ui.events.show
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.main.hitchhiking.openInput
import com.gartebex.ui.main.hitchhiking.openSheet
import com.gartebex.ui.main.hitchhiking.pagingListener
import java.math.BigDecimal
import kotlinx.android.synthetic.main.fragment_hitchhiking_ticket.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import sheets.AddressAdapter
import sheets.AddressListFragment
import sheets.CommentDialog
import sheets.DurationDialog
import ticket.view.HitchhikingEditTicketView

// One of my hitchhike tickets, edited field by field and saved (a closed one is sent again as a new ticket).
class HitchhikingEditTicketFragment : BaseFragment(), HitchhikingEditTicketView {

    @InjectPresenter
    lateinit var presenter: HitchhikingEditTicketPresenter

    @ProvidePresenter
    fun providePresenter(): HitchhikingEditTicketPresenter = presenter.apply {
        setTicketModel(requireArguments().getParcelable<TripOrder>("dataForEditTickets")!!)
    }

    fun requirePresenter() = presenter

    override fun getLayoutId() = R.layout.fragment_hitchhiking_ticket

    private val originSheet = AddressListFragment()
    private val destinationSheet = AddressListFragment()
    val hitchDescrEditDialog = CommentDialog()
    val timeDialog = DurationDialog()
    lateinit var hitchDescrListDialog: AlertDialog
    lateinit var hitchhikePricePickerDialog: AlertDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(toolbar, R.drawable.ic_arrow_back_white_24dp) { presenter.openMyOrders() }
        toolbarTitleTextView.show()
        toolbarTitleTextView.setText(R.string.edit_ticket_hitchhiking)

        originSheet.setup(AddressAdapter(ArrayList(), OriginPickedHandler(this, originSheet)), pagingListener { presenter.loadOriginPage(it) })
        originSheet.setOnPatternChanged(OriginQueryHandler(this))
        originSheet.setTitle(R.string.origin_hitchhiking)
        destinationSheet.setup(AddressAdapter(ArrayList(), DestinationPickedHandler(this, destinationSheet)), pagingListener { presenter.loadDestinationPage(it) })
        destinationSheet.setOnPatternChanged(DestinationQueryHandler(this))
        destinationSheet.setTitle(R.string.destination_hitchhiking)
        hitchDescrEditDialog.setOnSubmitListener(ExtraInfoPickedHandler(this))
        timeDialog.setOnTimeSelected(TimePickedAction(this))

        fragmentHitchhikingTicketOriginTextView.setOnClick { openSheet(originSheet) { presenter.searchOrigin("") } }
        fragmentHitchhikingTicketDestinationTextView.setOnClick { openSheet(destinationSheet) { presenter.searchDestination("") } }
        fragmentHitchhikingTicketDateTextView.setOnClick { presenter.showDate() }
        fragmentHitchhikingTicketTimeTextView.setOnClick { presenter.showTime() }
        fragmentHitchhikingTicketPriceTextView.setOnClick { presenter.showPrice() }
        fragmentHitchhikingTicketCommentTextView.setOnClick { presenter.showPhone() }
        fragmentHitchhikingTicketTagsTextView.setOnClick { presenter.showDescription() }
        fragmentHitchhikingTicketSaveButton.setOnClick { presenter.submitOrder() }
    }

    fun updateDate(year: Int, month: Int, day: Int) = presenter.setDate(year, month, day)

    override fun setOriginAddressForTicket(str: String) {
        fragmentHitchhikingTicketOriginTextView.text = str
    }

    override fun setDestinationAddressForTicket(str: String) {
        fragmentHitchhikingTicketDestinationTextView.text = str
    }

    override fun clearOriginAddresses() {
        originSheet.clearAddresses()
        originSheet.refresh()
    }

    override fun clearDestinationAddresses() {
        destinationSheet.clearAddresses()
        destinationSheet.refresh()
    }

    override fun insertOriginAddresses(addresses: List<NamedOption>) {
        originSheet.setAddresses(addresses)
        originSheet.refresh()
    }

    override fun insertDestinationAddresses(addresses: List<NamedOption>) {
        destinationSheet.setAddresses(addresses)
        destinationSheet.refresh()
    }

    override fun setDayForTicket(month: Int, day: Int) {
        fragmentHitchhikingTicketDateTextView.text = String.format("%02d.%02d", day, month + 1)
    }

    override fun setTimeForTicket(str: String) {
        fragmentHitchhikingTicketTimeTextView.text = str
    }

    override fun readyForSaveTicket() {
        fragmentHitchhikingTicketSaveButton.isEnabled = true
    }

    override fun setPriceForTicket(str: String) {
        fragmentHitchhikingTicketPriceTextView.text = str
    }

    override fun setCommentForTicket(str: String) {
        fragmentHitchhikingTicketCommentTextView.text = str
    }

    override fun setTagsForTicket(str: String?) {
        fragmentHitchhikingTicketTagsTextView.text = str
    }

    override fun showDayPicker(year: Int, month: Int, day: Int) {
        val dialog = DatePickerDialog(requireContext(), { _, y, m, d -> updateDate(y, m, d) }, year, month, day)
        dialog.datePicker.minDate = System.currentTimeMillis()
        dialog.show()
    }

    // the presenter sends the minute first
    override fun showTimePicker(hour: Int, minute: Int) {
        if (!timeDialog.isAdded) {
            timeDialog.setRange(minute, hour)
            timeDialog.show(childFragmentManager, null)
        }
    }

    override fun showPriceDialog(value: BigDecimal) {
        hitchhikePricePickerDialog = openInput(value.toPlainString(), InputType.TYPE_CLASS_NUMBER) { text ->
            text.toBigDecimalOrNull()?.let { PricePickedHandler(this).invoke(it) }
        }
    }

    override fun showCommentDialog(str: String?) {
        hitchDescrListDialog = openInput(str, InputType.TYPE_CLASS_TEXT, CommentPickedHandler(this))
    }

    override fun showTagsDialog(str: String?) {
        if (!hitchDescrEditDialog.isAdded) {
            hitchDescrEditDialog.setPhone(str)
            hitchDescrEditDialog.show(childFragmentManager, null)
        }
    }
}
