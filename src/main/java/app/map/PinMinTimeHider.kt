/*
 * Runnable that hides the pin's minutes label when run.
 */
package app.map

import android.widget.TextView
import app.ui.events.setHidden
import com.gartebex.ui.customView.MapPinView
import md.taxiclub.client.R

class PinMinTimeHider(val pinView: MapPinView, val kind: Int): Runnable {
	override fun run() {
		// Both branches hide the same minutes label, so kind does not change the result.
		when(kind) {
			0 -> {
				(pinView.findCachedView(R.id.pinWaitingTimeMinTextView) as TextView).setHidden(true)
			}
			else -> (pinView.findCachedView(R.id.pinWaitingTimeMinTextView) as TextView).setHidden(true)
		}
	}

}
