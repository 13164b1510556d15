/*
 * Function object that calls the click handler with its stored view.
 */
package app.ui.events

import android.view.View

internal class ViewClickWrapper(
    private val onClick: (View) -> Unit,
    private val view: View
) : () -> Unit {
    override fun invoke() {
        onClick(view)
    }
}
