/*
 * Draws a chart marker popup for one day's statistics at the highlighted point. refreshContent
 * reads a ResultDayStat from the entry, fills the date and four balance and friend counts, and
 * hides any row whose value is zero or below. Because the view is drawn straight onto the chart
 * canvas, it measures and lays itself out with unspecified specs. drawMarker then uses popupHeight
 * to place it above the point. Child views are found through getCachedView, which keeps them in
 * viewCache.
 */
package app.map

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.Month
import app.ride.ResultDayStat
import app.ui.events.dpToPx
import app.ui.events.setHidden
import app.ui.events.show
import chartcomponents.ChartMarker
import chartdata.ChartEntry
import charthighlight.ChartHighlight
import chartutils.ChartPoint
import md.taxiclub.client.R
import java.math.BigDecimal
import java.util.Locale

@SuppressLint("ViewConstructor")
class ChartPopupView(context: Context) : RelativeLayout(context), ChartMarker {

	/**
	 * Maps a view id to the child found for it. Only getCachedView writes it, and it stores only
	 * views that were found.
	 */
	val viewCache = mutableMapOf<Int, View?>()

	private var dateTextView: TextView? = null
	/**
	 * Set from the measured height. drawMarker uses it to lift the popup so its bottom edge sits
	 * at the target y.
	 */
	private var popupHeight = 0

	init {
		ChartPoint()
		ChartPoint()

		val root = LayoutInflater.from(context).inflate(R.layout.view_chart_popup, this)

		dateTextView = root.findViewById(R.id.chartPopupDateTextView)

		root.layoutParams = LayoutParams(
			LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT
		)

		// Unspecified specs let the layout take its natural size. layout() then gives the view
		// bounds, so draw() can render it without a parent.
		root.measure(
			MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
			MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
		)
		popupHeight = root.measuredHeight
		root.layout(0, 0, root.measuredWidth, root.measuredHeight)
	}

	override fun drawMarker(canvas: Canvas, posX: Float, posY: Float) {
		// Points lower than 150dp from the top are raised a further 48dp. For example, at density
		// 2, a posY of 400px is above the 300px threshold, so realPosY becomes 400 - 96 = 304.
		val realPosY = if (posY > dpToPx(resources, 150f)) posY - dpToPx(resources, 48f) else posY
		// Saving and restoring keeps the translation from affecting anything drawn on the chart
		// canvas afterwards.
		val save = canvas.save()
		// Places the popup's left edge 8dp left of the point and its bottom edge at realPosY.
		canvas.translate(
			posX - dpToPx(resources, 8f),
			realPosY - popupHeight
		)
		draw(canvas)
		canvas.restoreToCount(save)
	}

	@SuppressLint("SetTextI18n")
	override fun refreshContent(entry: ChartEntry, highlight: ChartHighlight) {

		// The entry's data must be a ResultDayStat or null. With null, the text is left unchanged,
		// but the view is still re-measured below.
		val dayStat: ResultDayStat? = entry.data as ResultDayStat?
		if (null != dayStat) {

			val month = Month.fromCompletionDate(dayStat.date)
			dateTextView?.text = "${dayStat.day} ${resources.getString(month.monthStringResourceWithEnding).lowercase(Locale.getDefault())}"

			getCachedView(R.id.chartPopupIncomeTripsBonusesCountTextView)?.let { (it as TextView).text = "+${dayStat.plusBalance}" }
			getCachedView(R.id.chartPopupFriendTripsBonusesCountTextView)?.let {
				(it as TextView).text = "+${dayStat.plusBalanceRef}"
			}
			getCachedView(R.id.chartPopupWasteTripsBonusesCountTextView)?.let {
				(it as TextView).text = "-${dayStat.minusBalance}"
			}
			getCachedView(R.id.chartPopupNewFriendsCountTextView)?.let {
				(it as TextView).text = "+${dayStat.plusFriends}"
			}

			// Hide empty statistic
			if (dayStat.plusBalance <= BigDecimal.ZERO) {
				getCachedView(R.id.chartPopupIncomeTripsBonusesContainerView)?.let { (it as ConstraintLayout).setHidden(true) }
			} else {
				getCachedView(R.id.chartPopupIncomeTripsBonusesContainerView)?.let { (it as ConstraintLayout).show() }
			}
			if (dayStat.plusBalanceRef <= BigDecimal.ZERO) {
				getCachedView(R.id.chartPopupFriendTripsBonusesContainerView)?.let { (it as ConstraintLayout).setHidden(true) }
			} else {
				getCachedView(R.id.chartPopupFriendTripsBonusesContainerView)?.let { (it as ConstraintLayout).show() }
			}
			if (dayStat.minusBalance <= BigDecimal.ZERO) {
				getCachedView(R.id.chartPopupWasteTripsBonusesContainerView)?.let { (it as ConstraintLayout).setHidden(true) }
			} else {
				getCachedView(R.id.chartPopupWasteTripsBonusesContainerView)?.let { (it as ConstraintLayout).show() }
			}
			if (dayStat.plusFriends <= 0) {
				getCachedView(R.id.chartPopupNewFriendsContainerView)?.let { (it as ConstraintLayout).setHidden(true) }
			} else {
				getCachedView(R.id.chartPopupNewFriendsContainerView)?.let { (it as ConstraintLayout).show() }
			}
		}

		// Re-measuring after the text and visibility changes lets the next drawMarker call draw
		// with current sizes.
		popupHeight = measuredHeight
		measure(
			MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
			MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
		)
		layout(0, 0, measuredWidth, measuredHeight)
	}

	/**
	 * On a miss, falls back to findViewById and caches only a non-null result, so an id that is
	 * not found is looked up again on every call.
	 */
	fun getCachedView(id: Int): View? {
		return viewCache[id] ?: findViewById<View?>(id)
			?.also {
				viewCache[id] = it
			}
	}
}
