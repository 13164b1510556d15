/*
 * Hosts one map fragment at a time in a FrameLayout built in code, choosing Google or OSM from
 * mapType, and forwards each MapCallbacks call to whichever child now sits in that container.
 * setMapType stores the choice and swaps the child only when a view exists. It then tells the
 * MapSettings listener. onViewCreated shows the stored type, so a choice made before the view
 * exists takes effect then. Calls that find no MapCallbacks child are dropped.
 */
package com.gartebex.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import app.map3.GoogleMapFragment
import app.map3.MapCallbacks
import app.map3.OsmMapFragment
import app.ride.GeoPoint
import mapmodel.MarkerModel
import maptype.MapSettings
import maptype.MapType
import tiles.TileSourceType

/**
 * The map module's map: shows the Google or the OSM map (MapType) inside itself and hands the calls on to it;
 * the listener registered in MapSettings hears of the map type and of the map being ready.
 */
class MapsFragment : Fragment(), LifecycleObserver, MapCallbacks {

    private var mapType = MapType.GOOGLE

    /**
     * Looked up on every call rather than cached, so it follows the child swapped in by showMap.
     * It is null when the fragment is detached or the container holds nothing that implements
     * MapCallbacks.
     */
    private val map: MapCallbacks?
        get() = if (isAdded) childFragmentManager.findFragmentById(CONTAINER_ID) as? MapCallbacks else null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = CONTAINER_ID }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showMap()
    }

    fun setMapType(type: MapType) {
        mapType = type
        if (view != null) showMap()
        MapSettings.listener()?.onMapTypeChanged(type)
    }

    private fun showMap() {
        val fragment = if (mapType == MapType.GOOGLE) GoogleMapFragment() else OsmMapFragment()
        // commit() is asynchronous, so calls made right after a swap may still reach the old child
        // or none.
        childFragmentManager.beginTransaction().replace(CONTAINER_ID, fragment).commit()
    }

    override fun addMarker(model: MarkerModel) { map?.addMarker(model) }

    override fun animateTo(point: GeoPoint) { map?.animateTo(point) }

    override fun deselectMarker(id: String) { map?.deselectMarker(id) }

    override fun moveCamera(point: GeoPoint) { map?.moveCamera(point) }

    override fun setTileSource(type: TileSourceType) { map?.setTileSource(type) }

    override fun applyBottomPadding() { map?.applyBottomPadding() }

    override fun selectMarker(id: String) { map?.selectMarker(id) }

    override fun removeMarker(id: String) { map?.removeMarker(id) }

    override fun updateMarker(model: MarkerModel) { map?.updateMarker(model) }

    companion object {
        private val CONTAINER_ID = View.generateViewId()
    }
}
