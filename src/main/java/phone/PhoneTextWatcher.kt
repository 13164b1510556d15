/*
 * Reformats an EditText against a bracket mask after every edit, keeping only the digits and
 * writing the rebuilt text back with the cursor at the end; on focus the cursor also moves to the
 * end.
 */
package phone

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * Formats the typed phone number after a mask such as "[000] [000] [00] [00]": each bracket
 * holds that many digits, anything outside the brackets is put between them as typed.
 */
class PhoneTextWatcher(private val mask: String, private val editText: EditText) : TextWatcher,
    View.OnFocusChangeListener {

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The flag stops the afterTextChanged call that setText triggers from formatting again.
        if (formatting || s == null) return
        val formatted = format(s.filter { it.isDigit() }.toString())
        if (formatted != s.toString()) {
            formatting = true
            editText.setText(formatted)
            editText.setSelection(formatted.length)
            formatting = false
        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) editText.setSelection(editText.text.length)
    }

    private fun format(digits: String): String {
        val out = StringBuilder()
        var next = 0
        var inBlock = false
        for (c in mask) {
            // Stops as soon as the digits run out, so no separator trails the last digit, and
            // digits beyond the mask are dropped. Mask "[000] [000]" with "1234" gives "123 4",
            // and with "123" gives "123".
            if (next >= digits.length) break
            when {
                c == '[' -> inBlock = true
                c == ']' -> inBlock = false
                inBlock -> out.append(digits[next++])
                else -> out.append(c)
            }
        }
        return out.toString()
    }
}
