/*
 * A bottom sheet that shows one ticket's text fields and passes the ticket to caller-supplied edit
 * or delete callbacks. The caller fills the strings and the ticket through the setters before the
 * view is created. onViewCreated copies them into the layout once, so setters called afterwards do
 * not change what is shown. The opened flag is set by the caller and cleared in onDestroyView, so
 * isOpened reads false once the sheet's view is gone.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ride.TripOrder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import md.taxiclub.client.R

// The sheet with one of my hitchhike tickets: route, date, price, comment, tags; edit and delete hand the ticket on.
open class TagsController : BottomSheetDialogFragment() {

    private var price = ""
    private var route = ""
    private var promoCode = ""
    private var comment = ""
    private var date = ""
    /**
     * Stays null until setTicket is called, and in that case the edit and delete callbacks receive
     * null.
     */
    private var ticket: TripOrder? = null
    private var opened = false
    /**
     * Both callbacks default to doing nothing, so a click before a listener is set is ignored.
     */
    private var onDelete: (TripOrder?) -> Unit = {}
    private var onEdit: (TripOrder?) -> Unit = {}

    fun setPrice(price: String) { this.price = price }
    fun setRoute(route: String) { this.route = route }
    fun setPromoCode(promoCode: String) { this.promoCode = promoCode }
    fun setComment(comment: String) { this.comment = comment }
    fun setDate(date: String) { this.date = date }
    fun setTicket(ticket: TripOrder) { this.ticket = ticket }
    fun setOnDeleteListener(listener: (TripOrder?) -> Unit) { onDelete = listener }
    fun setOnEditListener(listener: (TripOrder?) -> Unit) { onEdit = listener }
    fun isOpened() = opened
    fun setOpened(opened: Boolean) { this.opened = opened }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sheet_hitchhike_ticket, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.sheetHitchhikeTicketRouteTextView).text = route
        view.findViewById<TextView>(R.id.sheetHitchhikeTicketDateTextView).text = date
        view.findViewById<TextView>(R.id.sheetHitchhikeTicketPriceTextView).text = price
        view.findViewById<TextView>(R.id.sheetHitchhikeTicketCommentTextView).text = comment
        // The tags text view shows the promoCode value.
        view.findViewById<TextView>(R.id.sheetHitchhikeTicketTagsTextView).text = promoCode
        view.findViewById<View>(R.id.sheetHitchhikeTicketEditButton).setOnClickListener { onEdit(ticket) }
        view.findViewById<View>(R.id.sheetHitchhikeTicketDeleteButton).setOnClickListener { onDelete(ticket) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        opened = false
    }

    companion object {
        // the sheet's edit button: the ticket goes to the screen's edit listener
        fun onClick(controller: TagsController) = controller.onEdit(controller.ticket)
    }
}
