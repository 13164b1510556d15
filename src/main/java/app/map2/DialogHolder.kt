/*
 * Wraps the AlertDialog returned by AlertDialogBuilder.build() and forwards show and dismiss to
 * it.
 */
package app.map2

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogHolder(
    val dialog: AlertDialog
) {
    val contentView: View? = null

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    val view: View? get() = contentView
}
