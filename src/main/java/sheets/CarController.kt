/*
 * Bottom sheet whose setters store texts and callbacks in fields before it is shown; onViewCreated
 * copies them into the ticket layout once, so setters called later do not change a sheet already
 * on screen. isReady is public and dismissal resets it to false before running the dismiss
 * callback. The call button runs the call callback through the companion's onClick.
 */
package sheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import md.taxiclub.client.R

// The sheet with a driver's ticket: route, price, comment, the driver and car, the date, and a button that calls the driver.
class CarController : BottomSheetDialogFragment() {

    var isReady = false
    private var title = ""
    private var price = ""
    private var currency = ""
    private var comment = ""
    /**
     * Driver, car and number lines, blank until setDetails; shown joined by line breaks.
     */
    private var details = listOf("", "", "")
    private var date = ""
    /**
     * No-op defaults, so a callback that was never set is simply skipped.
     */
    private var onDismissAction: () -> Unit = {}
    private var onCallAction: () -> Unit = {}

    fun setTitle(title: String) { this.title = title }
    fun setPrice(price: String) { this.price = price }
    fun setCurrency(currency: String) { this.currency = currency }
    fun setComment(comment: String) { this.comment = comment }
    /**
     * A null number becomes an empty third line, so the details end with a blank line rather than
     * the text null.
     */
    fun setDetails(driver: String, car: String, number: String?) { details = listOf(driver, car, number.orEmpty()) }
    fun setDate(date: String) { this.date = date }
    fun setOnDismissAction(action: () -> Unit) { onDismissAction = action }
    fun setOnCallAction(action: () -> Unit) { onCallAction = action }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sheet_hitchhike_driver_ticket, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.sheetHitchhikeDriverTicketTitleTextView).text = title
        view.findViewById<TextView>(R.id.sheetHitchhikeDriverTicketPriceTextView).text = price
        view.findViewById<TextView>(R.id.sheetHitchhikeDriverTicketCommentTextView).text = comment
        view.findViewById<TextView>(R.id.sheetHitchhikeDriverTicketDetailsTextView).text = details.joinToString("\n")
        view.findViewById<TextView>(R.id.sheetHitchhikeDriverTicketDateTextView).text = date
        // Inside the lambda, this is the sheet, so the button runs this sheet's call callback.
        view.findViewById<View>(R.id.sheetHitchhikeDriverTicketCallButton).setOnClickListener { onClick(this) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared before the callback runs, so the callback already sees the sheet as not ready.
        isReady = false
        onDismissAction()
    }

    companion object {
        // the call button: the screen dials the driver
        fun onClick(controller: CarController) = controller.onCallAction()
    }
}
