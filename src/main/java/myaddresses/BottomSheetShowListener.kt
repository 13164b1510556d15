/*
 * When a bottom-sheet dialog is shown, this finds the sheet's container view and forces the sheet
 * into the fully expanded state.
 */
package myaddresses

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import md.taxiclub.client.R

class BottomSheetShowListener : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        // The cast throws if the listener is attached to any dialog other than a
        // BottomSheetDialog, or if it is given null.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog

        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.apply { BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED }
    }
}
