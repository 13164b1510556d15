/*
 * Wraps one deferred UI step as a Runnable, so a target and integer action code can be posted and
 * later dispatched.
 */
package app.ui.tariff

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.events.setHidden
import app.ui.events.show
import com.gartebex.ui.customView.PagingRecyclerView
import com.gartebex.ui.customView.tariffDescription.TariffDescriptionView
import com.gartebex.ui.main.MainActivity
import com.gartebex.ui.main.history.historyDetails.HistoryDetailsFragment
import com.gartebex.ui.main.hitchhiking.filterScreen.HitchhikingFilterFragment
import com.gartebex.ui.main.slidingMenu.SlidingMenuFragment
import md.taxiclub.client.R
import app.ui.events.dpToPx

/**
 * The target must be the class that actionType casts to; actionType 2 with a non-FrameLayout
 * target throws ClassCastException.
 */
class ViewActionRunnable(val target:Any,val actionType:Int):Runnable{

	// The action type selects which kind of target this deferred UI step works on
	override fun run() {
		when(actionType){
			0 -> TariffDescriptionView.updateDataSource(target as TariffDescriptionView)
			// Clears horizontal offset and lifts the chat message view by 250 dp, converted to
			// pixels.
			1 -> (target as MainActivity).findViewById<android.view.View>(R.id.activityMainChatMessageView).apply { translationX = 0f; translationY = resources.dpToPx(-250f).toFloat() }
			2 -> (target as FrameLayout).show()
			// The ?. chain skips resume when the fragment has no view or lacks the recycler view.
			3 -> (target as HitchhikingFilterFragment).view
				?.findViewById<PagingRecyclerView>(R.id.fragmentHitchhikingFilterDriversTicketsRecyclerView)
				?.resume()
			else -> {
				(target as SlidingMenuFragment).view
					?.findViewById<ImageView>(R.id.slidingMenuCallDispatcherImageView)?.setHidden(true)
				// Any other code, negatives included, lands here; the earlier cast smart-casts
				// target, hiding both dispatcher views.
				target.view
					?.findViewById<TextView>(R.id.slidingMenuCallDispatcherTextView)?.setHidden(true)
			}
		}
	}

}
