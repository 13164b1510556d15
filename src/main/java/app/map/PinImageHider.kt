/*
 * Runnable that makes one pin image visible when run, choosing the image by kind.
 */
package app.map

import android.widget.ImageView
import app.ui.events.show
import com.gartebex.ui.customView.MapPinView
import md.taxiclub.client.R

class PinImageHider(val pinView: MapPinView, val kind: Int): Runnable {
	override fun run() {
		// Kind 0 shows the contractor image; any other value shows the sad image.
		when(kind) {
			0 -> {
				(pinView.findCachedView(R.id.pinContractorImageView) as ImageView).show()
			}
			else -> (pinView.findCachedView(R.id.pinSadImageView) as ImageView).show()
		}
	}

}
