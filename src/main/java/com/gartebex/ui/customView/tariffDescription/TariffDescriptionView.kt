package com.gartebex.ui.customView.tariffDescription

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.events.setOnClick
import app.ui.events.show2
import app.ride.Tariff
import app.ui.tariff.TariffAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import md.taxiclub.client.R

/**
 * Bottom sheet view showing the tariffs.
 * @property sheetBehavior internal [BottomSheetBehavior]
 * @property adapter internal [TariffAdapter] handling all ViewHolders
 * @property pendingPosition position to scroll to, applied in [updateDataSource].
 *
 * @property onPositionChanged fetching current item scroll position.
 * @property onSelectionChanged called with the clicked tariff id and position.
 */
class TariffDescriptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
	CoordinatorLayout(context, attrs) {

	internal lateinit var sheetBehavior: BottomSheetBehavior<FrameLayout>
	private var adapter: TariffAdapter? = null
	internal var onPositionChanged: ((Int) -> Unit)? = null
	private var onSelectionChanged: ((Long, Int) -> Unit)? = null
	internal var selectedPosition: Int? = null
	private var pendingPosition: Int? = null
	val viewCache = mutableMapOf<Int, View>()

	companion object {
		const val DEFAULT_POSITION = 0

		fun updateDataSource(view: TariffDescriptionView) {
			view.pendingPosition?.apply {
				(view.findCachedView(R.id.tariffDescriptionViewRecyclerView) as RecyclerView).scrollToPosition(this)
			}
			view.postDelayed({ expandSheet(view) }, 200)
		}

		fun expandSheet(view: TariffDescriptionView) {
			view.show2()
			view.sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
			view.animateShadow(1f)
			// scroll recycler view to positon
			view.pendingPosition?.apply {
				(view.findCachedView(R.id.tariffDescriptionViewRecyclerView) as RecyclerView).smoothScrollToPosition(this)
			}
		}
	}

	init {
		val sheetStateCallback by lazy { SheetStateCallback(this) }
		removeAllViews()
		inflate(getContext(), R.layout.view_tariff_description, this)

		// collapse the sheet when its layout is clicked
		(findCachedView(R.id.tariffDescriptionViewSheetLayout) as FrameLayout).apply {
			setOnClick {
				collapseSheet()
			}
		}

		// init recycler view and its adapter
		val recyclerView = findCachedView(R.id.tariffDescriptionViewRecyclerView) as RecyclerView
		adapter = TariffAdapter { id, position ->
			if (pendingPosition != null && position != pendingPosition) {
				onSelectionChanged?.invoke(id, position)
			}
			collapseSheet()
		}

		with(recyclerView) {
			adapter = this@TariffDescriptionView.adapter
			layoutManager = CenterItemZoomHorizontalLinearLayoutManager(this.context)
			itemAnimator = null
			setHasFixedSize(true)
			setItemViewCacheSize(10)
			PagerSnapHelper().attachToRecyclerView(this)
			addOnScrollListener(PositionScrollListener(this@TariffDescriptionView))
		}

		// init sheet properties
		sheetBehavior = BottomSheetBehavior.from(findCachedView(R.id.tariffDescriptionViewSheetLayout) as FrameLayout)
		sheetBehavior.apply {
			addBottomSheetCallback(sheetStateCallback)
			state = BottomSheetBehavior.STATE_HIDDEN
		}
	}

	/** Finds sheet shadow view and animates it following the offset provided. */
	internal fun animateShadow(offset: Float) {
		(findCachedView(R.id.tariffDescriptionViewShadowImageView) as ImageView).animate().apply {
			cancel()
			alpha(offset).setDuration(200).start()
		}
	}

	private fun findCachedView(id: Int): View? {
		return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
	}

	fun setOnSelectionChangedListener(listener: ((Long, Int) -> Unit)?) {
		onSelectionChanged = listener
	}

	fun setOnPositionChangedListener(listener: ((Int) -> Unit)?) {
		onPositionChanged = listener
	}

	fun collapseSheet() {
		animateShadow(0f)
		sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
		// hide the view once the sheet has been dismissed
		postDelayed({ visibility = View.GONE }, 200)
	}

	/**
	 * Communication point for sending costs to be displayed. Costs are refreshed on the currently selected tariff item.
	 * @param estimations cost estimations
	 * */
	fun setEstimations(estimations: LinkedHashMap<Long, app.ride.EstimationOrder>) {
		adapter?.apply {
			setCostModifiers(estimations)
			if (visibility == VISIBLE) {
				// only refresh the selected item while the view is visible
				selectedPosition?.apply {
					notifyItemChanged(this)
				}
			}
		}
	}

	/**
	 * Communication point for sending dataset to be displayed.
	 * @param tariffs dataset to be displayed.
	 * @param selectedPosition position to scroll to once the dataset is applied.
	 * */
	fun setTariffs(selectedPosition: Int, tariffs: List<Tariff>) {
		pendingPosition = selectedPosition
		adapter?.setTariffs(tariffs)
		// restore the scroll position after 50ms
		postDelayed({ updateDataSource(this) }, 50)
	}
}
