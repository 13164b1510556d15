/*
 * Runnable that returns the pin to its blank look. With kind 0 it hides the search animation, both
 * waiting-time labels, the sad image, the background and the info layout. Any other kind only
 * shows the minutes label.
 */
package app.map

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.events.setHidden
import app.ui.events.show
import com.airbnb.lottie.LottieAnimationView
import com.gartebex.ui.customView.MapPinView
import md.taxiclub.client.R

class PinStateResetter(val pinView: MapPinView, val kind: Int): Runnable {
	override fun run() {
		when(kind) {
			// Besides being hidden, the two labels and the sad image are scaled to 0 on both axes,
			// which PinSearchStarter does not undo; the background and info layout are only
			// hidden, not scaled.
			0 -> {
				(pinView.findCachedView(R.id.pinSearchLottieAnimationView) as LottieAnimationView).setHidden(true)

				(pinView.findCachedView(R.id.pinWaitingTimeTextView) as TextView).setHidden(true)
				(pinView.findCachedView(R.id.pinWaitingTimeTextView) as TextView).scaleX = 0f
				(pinView.findCachedView(R.id.pinWaitingTimeTextView) as TextView).scaleY = 0f

				(pinView.findCachedView(R.id.pinWaitingTimeMinTextView) as TextView).setHidden(true)
				(pinView.findCachedView(R.id.pinWaitingTimeMinTextView) as TextView).scaleX = 0f
				(pinView.findCachedView(R.id.pinWaitingTimeMinTextView) as TextView).scaleY = 0f

				(pinView.findCachedView(R.id.pinSadImageView) as ImageView).setHidden(true)
				(pinView.findCachedView(R.id.pinSadImageView) as ImageView).scaleX = 0f
				(pinView.findCachedView(R.id.pinSadImageView) as ImageView).scaleY = 0f
				(pinView.findCachedView(R.id.backgroundPinImageView) as ImageView).setHidden(true)
				(pinView.findCachedView(R.id.pinInfoConstraintLayout) as ConstraintLayout).setHidden(true)
			}
			else -> (pinView.findCachedView(R.id.pinWaitingTimeMinTextView) as TextView).show()
		}
	}

}
