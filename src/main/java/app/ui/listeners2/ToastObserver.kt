/*
 * Shows each toast event as a long Toast, reading its Int content as a string resource of
 * MessagesFragment.
 */
package app.ui.listeners2

import android.widget.Toast
import androidx.lifecycle.Observer
import state.ToastState

class ToastObserver(
    val instance: MessagesFragment
) : Observer<ToastState<Int>> {

    override fun onChanged(state: ToastState<Int>) {
        // Only a non-null content value is shown.
        state.getContentIfNotHandled()?.let {
            // Skipped while the fragment has no context, which is the case when it is not
            // attached.
            instance.context?.let { context ->
                Toast.makeText(context, instance.getString(it), Toast.LENGTH_LONG).show()
            }
        }
    }

}
