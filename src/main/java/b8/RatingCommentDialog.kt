/*
 * Shows an alert dialog with a single text field and an OK button; pressing OK reads the field's
 * text at that moment and passes it to the listener given through setOnCommentListener.
 */
package b8

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import md.taxiclub.client.R

/** The comment of the rating screen: the text typed is handed to the listener when confirmed. */
class RatingCommentDialog : DialogFragment() {

    var isShowRequested = false
    /**
     * Kept only in memory, so if the system recreates the fragment this is null until a listener
     * is set again, and OK then just closes the dialog.
     */
    private var onComment: ((String) -> Unit)? = null

    fun setOnCommentListener(listener: (String) -> Unit) {
        onComment = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_rating_comment, null)
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(R.string.ok) { _, _ ->
                onComment?.invoke(view.findViewById<EditText>(R.id.dialogRatingCommentEditText).text.toString())
            }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowRequested = false
    }
}
