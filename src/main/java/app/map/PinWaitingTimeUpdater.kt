/*
 * Runnable that shows the waiting-time label and sets its text to minutes.
 */
package app.map

import android.widget.TextView
import app.ui.events.show
import com.gartebex.ui.customView.MapPinView
import md.taxiclub.client.R

class PinWaitingTimeUpdater(val pinView: MapPinView, val minutes: Int): Runnable {
	override fun run() {
		(pinView.findCachedView(R.id.pinWaitingTimeTextView) as TextView).show()
		(pinView.findCachedView(R.id.pinWaitingTimeTextView) as TextView).text = minutes.toString()
	}

}
