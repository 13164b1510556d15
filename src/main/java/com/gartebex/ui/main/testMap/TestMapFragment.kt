/*
 * Hosts a map screen that embeds one MapsFragment as a child and registers itself with
 * MapSettings, adding that map fragment as a lifecycle observer both at construction and again on
 * each resume. Once the view exists, the child is placed into the container with the Google map
 * type, and a pin view is inflated without being attached. When the map reports ready, or attach
 * is called, the camera is positioned and six buttons are wired to animate the camera or act on
 * one fixed marker. updateOffset sends screen coordinates to showPin, which places the pin after a
 * layout pass.
 */
package com.gartebex.ui.main.testMap

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.map.MapsFragment
import app.ride.GeoPoint
import mapmodel.MarkerModel
import maptype.MapSettings
import maptype.MapType
import maptype.MapTypeListener
import mapview.TestMapView
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import tiles.TileSourceType
import app.ui.events.setHidden
import app.ui.events.show

class TestMapFragment :
    TestMapView,
    MapTypeListener,
    BaseFragment() {

    private val layoutId: Int = R.layout.fragment_test_map

    @InjectPresenter
    lateinit var presenter: TestMapPresenter
    /**
     * A single instance is created with the fragment, so every onViewCreated replace and every
     * lifecycle observer registration uses the same MapsFragment.
     */
    private val mapFragment = MapsFragment()

    init {
        MapSettings.register(this)
        lifecycle.addObserver(mapFragment)
    }

    private lateinit var markerView: View

    override fun onResume() {
        super.onResume()
        MapSettings.register(this)
        lifecycle.addObserver(mapFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.beginTransaction()
            .replace(R.id.testMapFragmentContainer, mapFragment).commit()
        mapFragment.setMapType(MapType.GOOGLE)
        // The container is passed only so the inflater can build suitable layout params; with
        // attachToRoot false the pin stays detached until showPin adds it. showPin reads this
        // lateinit field, so it throws if it runs before onViewCreated.
        markerView =
            LayoutInflater.from(context).inflate(
                R.layout.view_simple_pin,
                requireView().findViewById(
                    R.id.testMapFragmentContainer
                ),
                false
            )
    }

    override fun onMapReady() {
        val imgMarker = BitmapFactory.decodeResource(resources, R.drawable.car_icon)
        // The select, remove and deselect buttons all act on the id "23". Button3 copies the
        // marker with the same id and a new position, so updateMarker targets this same marker.
        val markerModel = MarkerModel(
            id = "23",
            img = imgMarker,
            AnchorX = 0.5f,
            AnchorY = 0.5f,
            position = GeoPoint(
                54.967779,
                73.371165
            ),
            rotation = 0.0,
        )

        mapFragment.setTileSource(TileSourceType.DEFAULT)
        mapFragment.moveCamera(
            GeoPoint(54.972315, 73.382330)
        )

        requireView().findViewById<Button>(R.id.button).setOnClickListener {
            mapFragment.animateTo(
                GeoPoint(54.977779, 73.381165),
            )
        }

        requireView().findViewById<Button>(R.id.button2).setOnClickListener {
            mapFragment.selectMarker(markerModel.id)
        }

        requireView().findViewById<Button>(R.id.button3).setOnClickListener {
            val movedMarkerModel = markerModel.copy(
                position = GeoPoint(54.957779, 73.361165)
            )
            mapFragment.updateMarker(movedMarkerModel)
        }

        requireView().findViewById<Button>(R.id.button4).setOnClickListener {
            mapFragment.addMarker(markerModel)
        }

        requireView().findViewById<Button>(R.id.button5).setOnClickListener {
            mapFragment.removeMarker(markerModel.id)
        }

        requireView().findViewById<Button>(R.id.button6).setOnClickListener {
            mapFragment.deselectMarker(markerModel.id)
        }


        mapFragment.applyBottomPadding()
    }

    /**
     * Returns early when the fragment has no context, because requireView and the resources used
     * below need an attached fragment.
     */
    override fun showPin(x: Int, y: Int) {
        context ?: return

        markerView.setHidden(false)

        // These margins put the pin's top-left corner at the raw point until the layout listener
        // below corrects them.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = x
            topMargin = y
        }

        // The pin is removed before it is added again, because Android throws when a view that
        // already has a parent is added. Removing a view that is not a child does nothing.
        requireView().findViewById<FrameLayout>(
            R.id.testMapFragmentContainer
        ).removeView(markerView)

        requireView().findViewById<FrameLayout>(
            R.id.testMapFragmentContainer
        ).addView(markerView, params)

        // wait until the layout pass has measured the pin view
        requireView().findViewById<FrameLayout>(
            R.id.testMapFragmentContainer
        ).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // The listener removes itself first, so it runs only once per showPin call. The
                // pin's width and height are only known after this measurement. For example, a 40
                // by 60 pin at x=200 and y=500 ends up with leftMargin 180 and topMargin 440.
                override fun onGlobalLayout() {
                    requireView().findViewById<FrameLayout>(
                        R.id.testMapFragmentContainer
                    ).viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // center horizontally on the point
                    params.leftMargin = x - markerView.width / 2

                    // y is the bottom edge of the pin, so shift up by the whole view height
                    params.topMargin = y - markerView.height

                    markerView.layoutParams = params

                    markerView.show()
                }
            }
        )
    }

    override fun getLayoutId(): Int = layoutId

    override fun showMapType(mapType: String) {
    }

    override fun onMapTypeChanged(newMapType: MapType) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun drawRoute(from: GeoPoint, to: GeoPoint) {
    }

    override fun clearRoute() {
    }

    override fun hideMap() {
    }

    override fun showMap() {
    }

    // The map module's listener (MapSettings): the map attached is the map ready; the pin follows the camera center

    override fun attach() = onMapReady()

    override fun updateCenter(mapCenter: GeoPoint, cameraCenter: GeoPoint) {}

    /**
     * The map module's offset updates go straight to showPin, so the pin follows each new offset.
     */
    override fun updateOffset(x: Int, y: Int) = showPin(x, y)

    override fun refresh() {}

    override fun clear() {}

    /**
     * Moves to the same point that onMapReady uses for its first camera move.
     */
    fun moveToDefaultPosition() = mapFragment.moveCamera(GeoPoint(54.972315, 73.382330))

    companion object {
        // Reaches the private mapFragment of the given fragment and selects the marker using only
        // its id.
        fun focusMarker(marker: MarkerModel, fragment: TestMapFragment) = fragment.mapFragment.selectMarker(marker.id)
    }
}
