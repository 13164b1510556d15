/*
 * Bottom sheet that keeps an hour and a minute in fields, loads them into a 24-hour TimePicker
 * when its view is created, and on save copies the picker back into the fields before calling the
 * listener. Because the fields are updated, reopening the same instance starts from the last saved
 * time.
 */
package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import md.taxiclub.client.R

// The sheet that picks a ticket's time: setRange presets (hour, minute); OK hands the picked hour and minute on.
class DurationDialog : BottomSheetDialogFragment() {

    /**
     * Both 0 until setRange, so the picker opens at 00:00.
     */
    private var hour = 0
    private var minute = 0
    private var onTimeSelected: (Int, Int) -> Unit = { _, _ -> }

    fun setOnTimeSelected(listener: (Int, Int) -> Unit) {
        onTimeSelected = listener
    }

    fun setRange(hour: Int, minute: Int) {
        this.hour = hour
        this.minute = minute
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sheet_hitchhike_time, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val picker = view.findViewById<TimePicker>(R.id.sheetHitchhikeTimePicker)
        // Hours then run 0 to 23, the same range setRange and the listener use.
        picker.setIs24HourView(true)
        picker.hour = hour
        picker.minute = minute
        view.findViewById<View>(R.id.sheetHitchhikeTimeSaveButton).setOnClickListener { handleClick(this) }
    }

    companion object {
        fun handleClick(dialog: DurationDialog) {
            // requireView throws without a view; this runs only from the save button, which exists
            // only once the view is created.
            val picker = dialog.requireView().findViewById<TimePicker>(R.id.sheetHitchhikeTimePicker)
            dialog.hour = picker.hour
            dialog.minute = picker.minute
            dialog.onTimeSelected(picker.hour, picker.minute)
        }
    }
}
