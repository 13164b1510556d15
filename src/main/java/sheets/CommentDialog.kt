package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import md.taxiclub.client.R

// The sheet that edits a ticket's tags (free text): shows the current ones, hands the entered text to the submit listener.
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
        val editText = view.findViewById<EditText>(R.id.sheetHitchhikeTextEditText)
        editText.setText(text)
        view.findViewById<View>(R.id.sheetHitchhikeTextSaveButton).setOnClickListener {
            text = editText.text.toString()
            onSubmit(editText.text.toString())
        }
    }

    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    // the sheet's close button
    fun onCloseClicked(view: View?) = dismiss()
}
