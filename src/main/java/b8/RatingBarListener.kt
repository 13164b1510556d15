package b8

import android.widget.RatingBar
import com.gartebex.ui.main.rating.RatingFragment

/** The stars of the rating screen: a rate chosen by the user loads that rate's suggestions. */
class RatingBarListener(private val fragment: RatingFragment) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        if (fromUser) fragment.presenter.setRating(rating.toInt())
    }
}
