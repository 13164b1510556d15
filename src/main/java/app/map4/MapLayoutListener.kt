/*
 * Does one-time map setup after layout: passes the map view's measured height and width to the
 * fragment, applies the configured zoom bounds, then signals the presenter.
 */
package app.map4

import android.view.ViewTreeObserver
import md.taxiclub.client.R
import app.model.AppConfig
import org.osmdroid.views.MapView

class MapLayoutListener(private val owner: OsmMapFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // This is null while the view is not yet cached; in that case nothing is done or removed,
        // so a later layout pass can retry.
        val mapView: MapView? = owner.findCachedView(R.id.osmMapView) as MapView?
        if (mapView != null) {
            // Runs once, after the map view has its size.
            val observer = mapView.viewTreeObserver
            observer?.removeOnGlobalLayoutListener(this)
            owner.setViewHeight(mapView.height)
            owner.setPaddingPx(mapView.width)
            mapView.setMinZoomLevel(AppConfig.minZoom)
            mapView.setMaxZoomLevel(AppConfig.maxZoom)
            owner.mapPresenter.onMapReady()
        }
    }
}
