package com.gartebex.ui.common.map

import android.location.Location
import app.bus.RxBusCommon
import app.bus.ServiceChangedEvent
import app.data.remote.AddressBookApi
import app.map.MapCustomization
import app.map4.MapFragmentView
import app.repository.AddressRepository
import app.repository.ServiceRepository
import app.ride.ClientAddress
import app.ride.Marker
import app.ride.PickupPointBubble
import app.ride.PickupPointInfo
import app.ride.PickupPointMarker
import app.ride.VisibleRectangle
import com.gartebex.ui.common.base.BasePresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import logging.ErrorLogger
import moxy.MvpView
import ru.terrakok.cicerone.Router

/**
 * Base of the presenters of the screens with a map (BaseMapFragment): picks the map provider of the service,
 * resolves the address under the pin when the map stops, loads the pickup points of the visible region and
 * passes the map's events to the hooks the screens override.
 */
abstract class MapPresenter<V : MvpView>(
    private val eventBus: RxBusCommon,
    private val locationProvider: AddressRepository,
    private val myAddressesUseCase: AddressBookApi,
    private val addressRepository: ServiceRepository,
    private val router: Router
) : BasePresenter<V>() {

    open val isMapEnabled: Boolean
        get() = false

    private val viewDisposables = CompositeDisposable()
    private var geocodingDisposable: Disposable? = null
    private var pickupPointsDisposable: Disposable? = null
    private var screenKey: String? = null
    private var pointToMapsText = ""
    private var currentAddress: ClientAddress? = null
    private var zoomLevel: Double? = null
    private var mapCustomization: MapCustomization? = null
    private val pickupPoints = HashMap<Long, PickupPointInfo>()
    private val visibleDrivers = HashSet<String>()

    private val mapView: MapFragmentView?
        get() = viewState as? MapFragmentView

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadMapProvider()
        listenEvent(eventBus, ServiceChangedEvent::class.java) { loadMapProvider() }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewDisposables.clear()
        geocodingDisposable?.dispose()
        pickupPointsDisposable?.dispose()
    }

    // The service names its map providers; the first one is shown, "osm" when it names none.
    private fun loadMapProvider() {
        subscribe(addressRepository.getServiceCode(), { provider ->
            mapView?.setMapProvider(provider)
            mapView?.setMapEnabled(isMapEnabled)
        }, { onError(it) })
    }

    fun viewDisposables(): CompositeDisposable = viewDisposables

    fun setScreenKey(key: String) {
        screenKey = key
    }

    fun getScreenKey(): String? = screenKey

    fun setPointToMapsText(text: String) {
        pointToMapsText = text
    }

    fun getCurrentAddress(): ClientAddress? = currentAddress

    fun getNearbyAddressesSubscription(): Disposable? = geocodingDisposable

    fun geocodingRequest(): Disposable? = geocodingDisposable

    fun getZoomLevel(): Double? = zoomLevel

    fun getMapCustomization(): MapCustomization? = mapCustomization

    fun setMapCustomization(mapCustomization: MapCustomization) {
        this.mapCustomization = mapCustomization
        val view = mapView ?: return
        if (mapCustomization.canCleanMap) view.clearMapMarkers()
        mapCustomization.markersList?.forEachIndexed { index, point -> view.updateMarkerPosition(index, point) }
        mapCustomization.routeList?.let { view.drawGpsPath(it, mapCustomization.routeWidth) }
        view.setMapEnabled(mapCustomization.isEnableDrag)
    }

    /** Moves the map (and the pin) to [location]; the address is resolved once the map stops there. */
    fun updateMapLocation(location: Location) {
        locationProvider.setCurrentLocation(location)
        mapView?.followLocation(location)
    }

    /** Resolves the address at [location]: the nearest address the server knows, else a named point. */
    fun loadAddress(location: Location) {
        geocodingDisposable?.dispose()
        locationProvider.setCurrentLocation(location)
        geocodingDisposable = locationProvider.getAddressesOrFallback(pointToMapsText)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ address ->
                val clientAddress = ClientAddress(address)
                currentAddress = clientAddress
                onAddressLoaded(clientAddress)
            }, { onError(it) })
    }

    /** The map moved: a pending address request is stale. */
    fun skipGeocoding() {
        geocodingDisposable?.dispose()
    }

    /** Loads the pickup points of [region] and puts them on the map. */
    fun loadPickupPoints(region: VisibleRectangle) {
        pickupPointsDisposable?.dispose()
        pickupPointsDisposable = myAddressesUseCase.searchAddress(region)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ points -> showPickupPoints(points) }, { onError(it) })
    }

    private fun showPickupPoints(points: List<PickupPointInfo>) {
        val view = mapView ?: return
        pickupPoints.values.forEach { info -> info.address.pickupPointId?.let { view.hideMarker(PickupPointMarker(it, null, info.address.address.position)) } }
        pickupPoints.clear()
        points.forEach { info ->
            val id = info.address.pickupPointId ?: return@forEach
            pickupPoints[id] = info
            // OsmMapFragment.removeMarker puts the pickup point marker on the map
            view.removeMarker(PickupPointMarker(id, null, info.address.address.position))
        }
    }

    // Events of the map fragments

    fun onZoomChanged(zoom: Double) {
        zoomLevel = zoom
    }

    fun updatePinLocation(location: Location, bounds: VisibleRectangle?) {
        onLocationChanged(location, bounds)
    }

    fun updateVisibleRegion(location: Location, bounds: VisibleRectangle?) {
        bounds?.let { loadPickupPoints(it) }
    }

    fun onPinPositionChanged(x: Int, y: Int) {
        onMapPinMoved(x, y)
    }

    fun onMapChanged() {
        skipGeocoding()
    }

    fun onMapMovedByUser() {
        onMapMoveStarted()
    }

    fun onMarkerClicked(id: String) {
        val info = id.toLongOrNull()?.let { pickupPoints[it] } ?: return
        onPickupPointClick(PickupPointMarker(info.address.pickupPointId!!, null, info.address.address.position))
    }

    fun onPickupPointMarkerSelected(marker: PickupPointMarker) {
        val info = pickupPoints[marker.id] ?: return
        mapView?.showPickupBubble(PickupPointBubble(info.address, addressRepository.getCurrency(), info.discount?.amount, info.description))
    }

    fun onVisibleDriverMarker(marker: Marker) {
        visibleDrivers.add(marker.id)
    }

    fun onInvisibleDriverMarker(marker: Marker) {
        visibleDrivers.remove(marker.id)
        mapView?.addCarMarker(marker)
    }

    // Hooks; the screens override the ones they need

    open fun onMapReady() {
        updateLocations()
        onStart()
    }

    /** Shows the user's position and moves the map to it. */
    open fun updateLocations() {
        val location = locationProvider.getLastLocation()
        mapView?.setCurrentLocation(location)
    }

    open fun onStart() {}

    open fun onStop() {}

    open fun onCameraMoved() {}

    /** The map stopped at [loc]; the chain ends in [onCameraIdle], which resolves the address. */
    open fun onLocationChanged(loc: Location, visibleRectangle: VisibleRectangle?) {
        onLocationUpdated(loc, visibleRectangle)
    }

    open fun onLocationUpdated(location: Location, rect: VisibleRectangle?) {
        if (rect != null) onCameraIdle(location, rect) else loadAddress(location)
    }

    open fun onCameraIdle(location: Location, bounds: VisibleRectangle) {
        loadAddress(location)
    }

    open fun onMapMoveStarted() {
        onCameraMoveStarted()
    }

    open fun onCameraMoveStarted() {}

    /** The address under the pin is known; the chain ends in [onAddressResolved]. */
    open fun onAddressLoaded(clientAddress: ClientAddress) {
        onMapPinChanged(clientAddress)
    }

    open fun onMapPinChanged(route: ClientAddress) {
        onAddressResolved(route)
    }

    open fun onAddressResolved(address: ClientAddress) {}

    open fun onPickupPointClick(point: PickupPointMarker) {
        mapView?.showPickupMarker(point)
    }

    open fun onMapPinMoved(x: Int, y: Int) {}

    open fun onMapSizeChanged(width: Int, height: Int) {}

    open fun onResetMap() {
        mapView?.clearMapMarkers()
        pickupPoints.clear()
    }

    open fun onError(error: Throwable) {
        ErrorLogger.d(error)
    }

    open fun isShowDestinationPin(): Boolean = false

    open fun isShowUserPin(): Boolean = false

    open fun isTrackingEnabled(): Boolean = false

    open fun isCompassEnabled(): Boolean = false

    /** The addresses of the pickup points now on the map. */
    fun pickupAddresses(): List<ClientAddress> = pickupPoints.values.map { it.address }
}
