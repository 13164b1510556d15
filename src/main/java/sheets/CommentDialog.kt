/*
 * Bottom sheet that turns a comma-separated tag string into three switch states and back: setPhone
 * stores the incoming string, onViewCreated checks each switch whose tag occurs in it, and the
 * save button rebuilds the string from the checked switches in list order, stores it and passes it
 * to the submit callback.
 */
package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.geocoding.FragmentClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.suke.widget.SwitchButton
import md.taxiclub.client.R

// The sheet that picks a ticket's tags: a switch each for Passenger, Cargo and Package (a tap on its row turns it,
// as the app's click listeners do); OK hands the tags switched on to the submit listener.
class CommentDialog : BottomSheetDialogFragment() {

    private var text: String? = null
    private var onSubmit: (String) -> Unit = {}

    fun setPhone(text: String?) {
        this.text = text
    }

    fun setOnSubmitListener(listener: (String) -> Unit) {
        onSubmit = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sheet_hitchhike_text, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Matching is by substring, e.g. Cargo,Package checks Cargo and Package and leaves
        // Passenger off; a null text leaves all three off.
        for ((tag, id) in switches) view.findViewById<SwitchButton>(id).isChecked = text.orEmpty().contains(tag)
        view.findViewById<View>(R.id.sheetHitchhikeTagsPassengerTextView).setOnClickListener(FragmentClickListener(this, 2))
        view.findViewById<View>(R.id.sheetHitchhikeTagsCargoTextView).setOnClickListener(app.ui.listeners2.ClickListener(this, 5))
        view.findViewById<View>(R.id.sheetHitchhikeTagsPackageTextView).setOnClickListener(app.ui.listeners.ClickListener(this, 5))
        view.findViewById<View>(R.id.sheetHitchhikeTextSaveButton).setOnClickListener {
            // Joins with no spaces, e.g. Passenger and Package on give Passenger,Package; with
            // none on the callback gets an empty string.
            text = switches.filter { view.findViewById<SwitchButton>(it.second).isChecked }.joinToString(",") { it.first }
            onSubmit(text.orEmpty())
        }
    }

    /**
     * Fixes the order of the saved string as Passenger, Cargo, Package; the ids are the switches,
     * not the tappable rows.
     */
    private val switches = listOf(
        "Passenger" to R.id.fragmentHitchhikeTagsPassengerSwitchButton,
        "Cargo" to R.id.fragmentHitchhikeTagsCargoSwitchButton,
        "Package" to R.id.fragmentHitchhikeTagsPackageSwitchButton
    )

    /**
     * Throws IllegalStateException through requireView when there is no view, while
     * findCachedViewById returns null instead.
     */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    // the sheet's close button
    fun onCloseClicked(view: View?) = dismiss()
}
