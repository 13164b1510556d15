/*
 * Runnable that switches the pin to its searching look. With kind 0 it restarts the search
 * animation, hides the small pin, time labels, sad and contractor images, and shows the info
 * layout and background. Any other kind only hides the sad image.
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

class PinSearchStarter(val pinView: MapPinView, val kind: Int): Runnable {
	override fun run() {
		when(kind) {
			// The animation is cancelled and rewound to frame 0 before playing, so each run starts
			// it from the beginning instead of resuming partway through.
			0 -> {
				(pinView.findCachedView(R.id.pinSearchLottieAnimationView) as LottieAnimationView).cancelAnimation()
				(pinView.findCachedView(R.id.pinSearchLottieAnimationView) as LottieAnimationView).show()
				(pinView.findCachedView(R.id.pinSearchLottieAnimationView) as LottieAnimationView).frame = 0
				(pinView.findCachedView(R.id.pinSearchLottieAnimationView) as LottieAnimationView).playAnimation()

				(pinView.findCachedView(R.id.smallPinImageView) as ImageView).setHidden(true)

				(pinView.findCachedView(R.id.pinWaitingTimeTextView) as TextView).setHidden(true)
				(pinView.findCachedView(R.id.pinWaitingTimeMinTextView) as TextView).setHidden(true)
				(pinView.findCachedView(R.id.pinSadImageView) as ImageView).setHidden(true)
				(pinView.findCachedView(R.id.pinContractorImageView) as ImageView).setHidden(true)

				(pinView.findCachedView(R.id.pinInfoConstraintLayout) as ConstraintLayout).show()
				(pinView.findCachedView(R.id.backgroundPinImageView) as ImageView).show()
			}
			else -> (pinView.findCachedView(R.id.pinSadImageView) as ImageView).setHidden(true)
		}
	}

}
