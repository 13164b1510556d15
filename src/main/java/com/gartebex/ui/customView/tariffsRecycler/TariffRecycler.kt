/*
 * Shows tariffs as a horizontal, snapping list and reports the selected tariff and the visible
 * tariffs to an attached TariffsPresenter. It then passes that presenter's estimates and details
 * on to tariffListener. Reports go out through notifyVisibleItems, which runs when a scroll
 * settles (TariffRecyclerScrollListener), when the adapter selects an item
 * (TariffSelectionHandler), and after selectItemAt or refresh. No report reaches a presenter until
 * attachController is called, and reset detaches it again.
 */
package com.gartebex.ui.customView.tariffsRecycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ride.EstimationOrder
import app.ride.GeoPoint
import app.ride.Tariff
import tariff.ui.TariffsPresenter
import androidx.recyclerview.widget.LinearSnapHelper as FilterViewCallback
import tariff.ui.PositionListener
import tariff.ui.TariffAdapter
import tariff.ui.TariffEstimateView
import tariff.ui.TariffItemAnimator
import tariff.ui.TariffView

class TariffRecycler(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs), TariffView {

    companion object {
        const val defaultPosition = 0
    }

    var selectionListener: PositionListener? = null
    var tariffListener: TariffEstimateView? = null

    private var tariffsController: TariffsPresenter? = null
    /**
     * Stable IDs are switched on before the adapter is attached, because RecyclerView.Adapter
     * rejects that change once it has observers; these IDs are what notifyVisibleItems reports.
     */
    private val tariffAdapter = TariffAdapter().apply { setHasStableIds(true) }
    /**
     * Item IDs passed in through selectItemAt, each kept only once; only reset empties the list.
     */
    private val selectedIds = arrayListOf<Long>()

    init {
        adapter = tariffAdapter
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        itemAnimator = TariffItemAnimator()
        setHasFixedSize(true)
        // FilterViewCallback is LinearSnapHelper under an import alias, so a fling comes to rest
        // with one item centred.
        FilterViewCallback().attachToRecyclerView(this)
        addOnScrollListener(TariffRecyclerScrollListener(this))
        tariffAdapter.setSelectionListener(TariffSelectionHandler(this))
        tariffAdapter.setPositionListener(TariffPositionForwarder(this))
    }

    override fun clearEstimates() {
    }

    override fun setSelectedTariff(tariffId: Long) {
        tariffListener?.setSubmissionTime(tariffId)
    }

    override fun setEstimates(tariffToEstimateMap: LinkedHashMap<Long, EstimationOrder>) {
        tariffAdapter.setEstimates(tariffToEstimateMap)
        tariffListener?.setEstimates(tariffToEstimateMap)
    }

    override fun showTariffDetails(tariffId: Long, estimate: EstimationOrder, dirty: List<GeoPoint>, launch: Double?) {
        // An ID the adapter does not know ends the call without notifying tariffListener.
        val tariff = tariffAdapter.findTariffById(tariffId) ?: return
        tariffListener?.showEstimate(tariff, estimate, dirty, launch)
    }

    fun attachController(controller: TariffsPresenter) {
        controller.attachView(this)
        tariffsController = controller
    }

    fun selectItemAt(spacing: Int) {
        val self = tariffAdapter.getItemId(spacing)
        if (self !in selectedIds) {
            selectedIds.add(self)
        }
        notifyVisibleItems()
    }

    fun reset() {
        selectedIds.clear()
        tariffsController?.clearTariffs()
        tariffsController?.detachView()
        selectionListener = null
    }

    fun refresh() {
        tariffsController?.clearTariffs()
        notifyVisibleItems()
    }

    fun scrollToSelected() {
        val position = tariffAdapter.selectedPosition
        try {
            smoothScrollToPosition(position)
        } catch (ignore: Exception) {
        }
    }

    fun selectPosition(state: Int) {
        tariffAdapter.selectPosition(state, false)
    }

    fun setTariffs(tariffs: List<Tariff>) {
        tariffAdapter.setTariffs(tariffs)
    }

    /**
     * With id null, the adapter's selected item ID is sent instead. For example, if the first
     * visible position is 2 and the last is 4, the IDs of positions 2, 3 and 4 are sent in that
     * order.
     */
    fun notifyVisibleItems(id: Long? = null) {
        val manager = layoutManager
        // With any layout manager other than LinearLayoutManager, this method does nothing.
        if (manager !is LinearLayoutManager) return

        val visibleItemIds = mutableListOf<Long>()
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        for (i in first..last) {
            visibleItemIds.add(tariffAdapter.getItemId(i))
        }

        tariffsController?.onTariffSelected(id ?: tariffAdapter.getSelectedItemId(), ArrayList(visibleItemIds))
    }
}
