/*
 * Drives the create-ticket form: field clicks go to HitchhikingCreateTicketPresenter, which
 * answers through the TicketFormView methods below. Each answer writes a value into a field, fills
 * or clears one of the two address sheets, or opens a picker or input dialog. The sheets and both
 * dialogs are built once per fragment and wired in onViewCreated, with callbacks given this
 * fragment. The save button starts disabled until hideProgress, and the first onStart restores a
 * draft from the arguments.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputType
import android.view.View
import app.ride.NamedOption
import app.ride.SavedPlace
import app.ui.events.setOnClick
import app.ui.events.show
import app.ui.listeners3.TicketFormView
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

// The new hitchhike ticket: origin, destination, day, time, price, comment and tags, then save.
class HitchhikingCreateTicketFragment : BaseFragment(), TicketFormView {

    @InjectPresenter
    lateinit var presenter: HitchhikingCreateTicketPresenter

    /**
     * The binder's providePresenter calls this; it returns the injected property as it stands,
     * with no setup.
     */
    @ProvidePresenter
    fun providePresenter(): HitchhikingCreateTicketPresenter = presenter

    fun requirePresenter() = presenter

    override fun getLayoutId() = R.layout.fragment_hitchhiking_ticket

    /**
     * Both sheets live as long as the fragment, so every opening reuses them; openSheet empties
     * one before its first search.
     */
    private val originSheet = AddressListFragment()
    private val destinationSheet = AddressListFragment()
    val messageDialog = CommentDialog()
    val timePicker = DurationDialog()
    /**
     * Stops the draft being restored more than once per fragment instance, though onStart runs
     * each time the fragment starts again. The flag is not saved, so a recreated fragment restores
     * anew.
     */
    private var draftRestored = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(toolbar, R.drawable.ic_arrow_back_white_24dp) { presenter.goBack() }
        toolbarTitleTextView.show()
        toolbarTitleTextView.setText(R.string.create_ticket_hitchhiking)

        originSheet.setup(AddressAdapter(ArrayList(), OriginAddressSelectedCallback(this, originSheet)), pagingListener { presenter.loadMoreOrigins(it) })
        originSheet.setOnPatternChanged(OriginPatternCallback(this))
        // originSheet is the sheet the destination field opens below, hence the destination title;
        // destinationSheet, opened from the origin field, gets the origin title.
        originSheet.setTitle(R.string.destination_hitchhiking)
        destinationSheet.setup(AddressAdapter(ArrayList(), DestinationAddressSelectedCallback(this, destinationSheet)), pagingListener { presenter.loadMoreDestinations(it) })
        destinationSheet.setOnPatternChanged(DestinationPatternCallback(this))
        destinationSheet.setTitle(R.string.origin_hitchhiking)
        messageDialog.setOnSubmitListener(NoteCallback(this))
        timePicker.setOnTimeSelected(TimeSelectedCallback(this))

        // the presenter's "origin" pick fills the ticket's destination (see toBankRecord), and the other way round
        fragmentHitchhikingTicketOriginTextView.setOnClick { openSheet(destinationSheet) { presenter.searchDestination("") } }
        fragmentHitchhikingTicketDestinationTextView.setOnClick { openSheet(originSheet) { presenter.searchOrigin("") } }
        fragmentHitchhikingTicketDateTextView.setOnClick { presenter.showDate() }
        fragmentHitchhikingTicketTimeTextView.setOnClick { presenter.showTicketsTime() }
        fragmentHitchhikingTicketPriceTextView.setOnClick { presenter.refreshDestination() }
        fragmentHitchhikingTicketCommentTextView.setOnClick { presenter.refreshOrigin() }
        fragmentHitchhikingTicketTagsTextView.setOnClick { presenter.refreshNote() }
        // Stays off until the presenter calls hideProgress.
        fragmentHitchhikingTicketSaveButton.isEnabled = false
        fragmentHitchhikingTicketSaveButton.setOnClick { presenter.submitOrder() }
    }

    // the filter's choices fill the draft once the presenter has its view
    override fun onStart() {
        super.onStart()
        if (!draftRestored) {
            draftRestored = true
            // Without a SavedPlace argument nothing is restored, but the flag is already set, so
            // later starts do not retry.
            arguments?.getParcelable<SavedPlace>("dataForCreateTickets")?.let { presenter.restoreDraft(it) }
        }
    }

    // the ticket's destination picked
    override fun showError(error: String) {
        fragmentHitchhikingTicketDestinationTextView.text = error
    }

    // the ticket's origin picked
    override fun showHint(hint: String) {
        fragmentHitchhikingTicketOriginTextView.text = hint
    }

    /**
     * Empties the sheet the destination field opens; hideEmpty does the same for the one the
     * origin field opens.
     */
    override fun showEmpty() {
        originSheet.clearAddresses()
        originSheet.refresh()
    }

    override fun showOffers(items: List<NamedOption>) {
        originSheet.setAddresses(items)
        originSheet.refresh()
    }

    override fun hideEmpty() {
        destinationSheet.clearAddresses()
        destinationSheet.refresh()
    }

    override fun showItems(items: List<NamedOption>) {
        destinationSheet.setAddresses(items)
        destinationSheet.refresh()
    }

    // the draft is complete
    override fun hideProgress() {
        fragmentHitchhikingTicketSaveButton.isEnabled = true
    }

    override fun showDate(year: Int, month: Int, day: Int) {
        val dialog = DatePickerDialog(requireContext(), { _, y, m, d -> presenter.setDate(y, m, d) }, year, month, day)
        // Days before today cannot be picked; the listener hands the presenter the picker's year,
        // zero-based month and day unchanged.
        dialog.datePicker.minDate = System.currentTimeMillis()
        dialog.show()
    }

    override fun showRange(minPayment: Int, maxPayment: Int) {
        // The first field is maxPayment and the second is minPayment plus one, the same day.month
        // layout as the edit form: showRange(2, 7) shows "07.03".
        fragmentHitchhikingTicketDateTextView.text = String.format("%02d.%02d", maxPayment, minPayment + 1)
    }

    // the presenter sends the minute first
    override fun showTime(hour: Int, minute: Int) {
        // While the dialog is showing, a repeated call neither resets its range nor shows it a
        // second time.
        if (!timePicker.isAdded) {
            timePicker.setRange(minute, hour)
            timePicker.show(childFragmentManager, null)
        }
    }

    override fun showInfo(info: String) {
        fragmentHitchhikingTicketTimeTextView.text = info
    }

    override fun showPrice(price: BigDecimal?) {
        // toPlainString keeps the price out of exponent form (1E+2 shows as "100"), and a null
        // price leaves the field empty. The number input type allows digits only, and text that
        // does not parse, such as an empty field, is dropped without reaching PriceCallback.
        openInput(price?.toPlainString(), InputType.TYPE_CLASS_NUMBER) { text ->
            text.toBigDecimalOrNull()?.let { PriceCallback(this).invoke(it) }
        }
    }

    override fun showSubtitle(subtitle: String) {
        fragmentHitchhikingTicketPriceTextView.text = subtitle
    }

    override fun showAddress(address: String?) {
        // Typed text reaches CommentCallback as is, empty text included.
        openInput(address, InputType.TYPE_CLASS_TEXT, CommentCallback(this))
    }

    override fun showTitle(title: String) {
        fragmentHitchhikingTicketCommentTextView.text = title
    }

    override fun showStatus(status: String?) {
        // messageDialog is reused: an open one is left as it is, and setPhone runs before each
        // showing.
        if (!messageDialog.isAdded) {
            messageDialog.setPhone(status)
            messageDialog.show(childFragmentManager, null)
        }
    }

    override fun showWarning(warning: String) {
        fragmentHitchhikingTicketTagsTextView.text = warning
    }
}
