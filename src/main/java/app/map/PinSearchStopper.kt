package app.map

import app.ui.events.setHidden
import com.airbnb.lottie.LottieAnimationView
import com.gartebex.ui.customView.MapPinView
import md.taxiclub.client.R

/** Start of the pin's Ready animation: the search animation stops and hides. */
class PinSearchStopper(val pinView: MapPinView, val kind: Int): Runnable {
	override fun run() {
		(pinView.findCachedView(R.id.pinSearchLottieAnimationView) as LottieAnimationView).cancelAnimation()
		(pinView.findCachedView(R.id.pinSearchLottieAnimationView) as LottieAnimationView).setHidden(true)
	}
}
