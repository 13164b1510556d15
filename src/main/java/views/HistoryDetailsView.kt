package views

import app.checkout.map.HitchhikingView

/** The trip details screen (HistoryDetailsFragment): its presenter's view, HitchhikingView, under the fragment's names. */
interface HistoryDetailsView : HitchhikingView {
    fun showDateAndTime(dateAndTime: String)

    override fun showNotice(string: String) = showDateAndTime(string)

    fun clearViewCache()
}
