/*
 * Shows one tab of address suggestions in a list. newInstance puts the tab's type, query key and
 * map-search flag into the arguments. onCreate hands them to the presenter, and the presenter
 * later passes the key and type back through showAddresses, which picks an icon by type and
 * refills the list. The adapter's two callbacks send map search and address selection to the
 * parent GeocodingFragment's presenter.
 */
package com.gartebex.ui.main.geocodingScreen.tabGeocoding

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.ui.main.geocodingScreen.GeocodingFragment
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import app.ride.ClientAddress
import app.geocoding.AddressAdapter
import com.gartebex.ui.common.base.BaseFragment
import v6.GeocodingTabView

class TabGeocodingFragment : BaseFragment(), GeocodingTabView {

    @InjectPresenter
    lateinit var presenter: TabGeocodingPresenter

    // Views found once per view lifetime; cleared in onDestroyView
    val cachedViews = LinkedHashMap<Int, View>()

    override fun getLayoutId(): Int = R.layout.fragment_geocoding_tab

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val key = arguments?.getString("screenKey")
        // When arguments exist but lack the key, getInt yields 0, the default tab; type is null
        // only when there are no arguments at all.
        val type = arguments?.getInt("tabType")
        // With no arguments, map search stays enabled while key and type stay null, so the
        // presenter loads nothing for this tab.
        val needSearchOnMap = arguments?.getBoolean("isNeedSearchOnMap") ?: true
        presenter.setSearchParams(key, type, needSearchOnMap)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(R.id.baseTabAddressesRecyclerView) as RecyclerView).run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            val needSearchOnMap = presenter.isNeedSearchOnMap
            // Both callbacks cast the parent to GeocodingFragment when they fire, so this fragment
            // must be nested in one.
            adapter = AddressAdapter(needSearchOnMap, { (parentFragment as GeocodingFragment).presenter.openSearchOnMap() }, { address -> (parentFragment as GeocodingFragment).presenter.onAddressSelected(address) })
                .apply {
                    // The list starts empty with no icon until the presenter delivers the tab's
                    // addresses.
                    setAddresses(ArrayList(), null)
                }
        }

    }

    override fun showAddresses(key: String?, type: Int?, addresses: List<ClientAddress>) {
        // Tab types: 0 default, 1 history, 2 my addresses
        val icon = when (type) {
            // Type 0 gets no icon, 1 the history icon and 2 the favorite icon; any other value,
            // null included, returns without touching the list.
            DEFAULT_TAB_TYPE -> null
            1 -> R.drawable.ic_address_history
            2 -> R.drawable.ic_favorite_primary_color
            else -> return
        }

        (findCachedView(R.id.baseTabAddressesRecyclerView) as RecyclerView)
                .adapter
                .run { this as AddressAdapter }
                .setAddresses(addresses, icon)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache stops findCachedView from returning views of a destroyed layout after
        // the view is recreated.
        cachedViews.clear()
    }

    /**
     * Looks up a view by id once and remembers it. It returns null before the view exists or when
     * the id is absent, and such misses are not cached.
     */
    fun findCachedView(id: Int): View? {
        val cached = cachedViews[id]
        if (cached != null) {
            return cached
        }
        val rootView = view ?: return null
        val found = rootView.findViewById<View>(id) ?: return null
        cachedViews[id] = found
        return found
    }

    companion object Factory {

        fun newInstance(
            defaultTabType: Int,
            screenKey: String?,
            isNeedSearchOnMap: Boolean
        ): TabGeocodingFragment {

            return TabGeocodingFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        "screenKey", screenKey
                    )
                    putInt(
                        "tabType", defaultTabType
                    )
                    putBoolean(
                        "isNeedSearchOnMap", isNeedSearchOnMap
                    )
                }
            }
        }

        const val DEFAULT_TAB_TYPE = 0
    }
}
