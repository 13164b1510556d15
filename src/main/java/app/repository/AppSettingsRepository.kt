/*
 * Wraps an AppRepository and exposes order, location and settings calls, most of which forward
 * one-to-one to a single data-source method. The one method with its own logic is
 * buildOrderRequest. It fills pickup, driver and driver-list fields on the caller's MapFilter,
 * taking each from either the last known location or the order route depending on isLoggedIn. It
 * then copies the filter into a MapCustomization. Order calls return RxJava Single or Completable
 * values for the caller to subscribe to, except clearOrder, which subscribes itself.
 */
package app.repository

import android.location.Location
import app.client.AppRepository
import app.repository.MapCustomization
import app.network.model.DistancePathNetworkModel
import app.ride.GeoPoint
import app.ride.MapFilter
import app.ride.RideOrder
import io.reactivex.rxjava3.core.Single

class AppSettingsRepository(
    generalDataSource: AppRepository
) {
    private val dataSource = generalDataSource

    // The variant argument does not change the result
    constructor(generalDataSource: AppRepository, variant: Int) : this(generalDataSource)

    fun getProfileName(): String {
        // Returns the appVersion field of a freshly created empty settings object from the data
        // source.
        val username = dataSource.createEmptySettings().appVersion
        return username
    }

    /**
     * Mutates the passed mapFilter in place, so the caller sees the new pickup, driver and driver
     * list after this returns.
     */
    fun buildOrderRequest(mapFilter: MapFilter, orderInfo: RideOrder): MapCustomization {
        // allowPromo is compared to true, so null counts as off; when logged in, the pickup is the
        // last location (null if none is stored), otherwise the first route point, so the route
        // must be non-empty here.
        if (mapFilter.allowPromo == true) {
            if (dataSource.isLoggedIn()) {
                val location: Location? = dataSource.getLastLocationRef().get()
                mapFilter.pickup = location?.run { GeoPoint(latitude, longitude) }
            } else {
                mapFilter.pickup = orderInfo.getRoute()[0].addressRef.getLocation()
            }
        }
        // Every route point with a non-null location becomes a driver entry, kept in route order.
        if (mapFilter.getRideShared()) {
            mapFilter.setDrivers(
                orderInfo.getRoute().mapNotNull { it.addressRef.getLocation() }
            )
        }
        // Same source choice as the pickup above, but it writes the driver field.
        if (mapFilter.allowBonus == true) {
            if (dataSource.isLoggedIn()) {
                val location: Location? = dataSource.getLastLocationRef().get()
                mapFilter.driver = location?.run { GeoPoint(latitude, longitude) }
            } else {
                mapFilter.driver = orderInfo.getRoute()[0].addressRef.getLocation()
            }
        }
        // isShared != false treats null as shared: null and true give true, and only false gives
        // false.
        val customization = MapCustomization(
            mapFilter.isShared != false,
            mapFilter.getAllowCash(),
            mapFilter.getAllowCard(),
            mapFilter.getAllowTips(),
            mapFilter.getMinRating(),
            mapFilter.getMaxRating(),
            drivers = mapFilter.getDrivers()
        )
        // official is set after construction and is true on every customization this method
        // returns.
        customization.official = true
        return customization
    }

    fun clearOrder() {
        // Returns at once; the deferred clear runs on the RxJava io scheduler and the caller gets
        // no completion signal.
        dataSource.deferClearRecords().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe()
    }

    fun loadOrderStatus(id: Long): Single<DistancePathNetworkModel> {
        // When isLoggedIn is true the network call is skipped and an empty
        // DistancePathNetworkModel is emitted; otherwise getLines supplies the path for id.
        if (dataSource.isLoggedIn()) {
            return Single.just(DistancePathNetworkModel())
        }
        return dataSource.getLines(id)
    }

    fun getAccessToken(): String {
        return dataSource.getSessionId()
    }

    /**
     * This and the boolean getters below each return one data-source flag directly, with no
     * caching in this class.
     */
    fun isOnline(): Boolean {
        return dataSource.isNotificationsEnabled()
    }

    fun hasActiveOrder(): Boolean {
        return dataSource.isAppReady()
    }

    fun isTripStarted(): Boolean {
        return dataSource.isPushEnabled()
    }

    fun isOrderPaid(): Boolean {
        return dataSource.isDarkMode()
    }

    fun isDriverArrived(): Boolean {
        return dataSource.isDoNotCall()
    }

    fun isTermsAccepted(): Boolean {
        return dataSource.hasLocationPermission()
    }

    fun isNotificationsEnabled(): Boolean {
        return dataSource.isLocationEnabled()
    }

    fun isProfileComplete(): Boolean {
        return dataSource.isFirstLaunch()
    }

    /**
     * The setters below each forward their value to a single data-source setter and return
     * nothing.
     */
    fun setFirstLaunch(value: Boolean) {
        dataSource.setFlagZ(value)
    }

    fun setCardSaved(value: Boolean) {
        dataSource.setAppBoolean(value)
    }

    fun setPushEnabled(value: Boolean) {
        dataSource.setAppBooleanB(value)
    }

    fun setRideStarted(value: Boolean) {
        dataSource.setRideStartedFlag(value)
    }

    fun setSoundEnabled(value: Boolean) {
        dataSource.setFlagW(value)
    }

    /**
     * Only calls markFirstAppStart on the data source.
     */
    fun clearSession() {
        dataSource.markFirstAppStart()
    }

    fun setLocationShared(value: Boolean) {
        dataSource.setAppFlag(value)
    }

    /**
     * Returns the data source's getDefaultLanguages result unchanged, typed as List<*>.
     */
    fun getSavedAddresses(): List<*> {
        return dataSource.getDefaultLanguages()
    }

    fun setLanguage(languageAcronym: String) {
        dataSource.setLanguageCode(languageAcronym)
    }

    // The active order's calls (OrderProcessingPresenter)
    fun getOrderPath(orderId: Long): Single<DistancePathNetworkModel> = dataSource.getLines(orderId)

    fun setFixedPrice(orderId: Long, amount: java.math.BigDecimal): io.reactivex.rxjava3.core.Completable =
        dataSource.updateFixAmount(orderId, amount)

    /**
     * Forwards phone to deferDeleteByName; subscribing to the returned Completable is left to the
     * caller.
     */
    fun callDispatcher(phone: String): io.reactivex.rxjava3.core.Completable = dataSource.deferDeleteByName(phone)

    /**
     * Reads the same flag as isProfileComplete, so both always return the same value.
     */
    fun isOneScreenOrderEnabled(): Boolean = isProfileComplete()

    fun isCardSaved(): Boolean = dataSource.isLocationDialogShown()
}
