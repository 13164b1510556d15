package app.repository

import app.ride.Address2
import app.ride.ClientAddress
import app.ride.Cost
import app.ride.GeoPoint
import app.ride.MapFilter
import app.ride.RideOrder
import app.ride.RouteDetails
import app.ride.ShortOrderInfo

// The history list's items (HistoryOrderMapper) are the orders in short
typealias ClientTripHistory = ShortOrderInfo

// Accessors the repositories call in getter form
fun ClientAddress.getAddressRef(): Address2 = address

val ClientAddress.pickupPointIdValue: Long?
    get() = pickupPointId

fun ClientAddress.pickupPointIdValue(): Long? = pickupPointId

fun Address2.getFinestComponent() = finestComponent

fun Address2.getLocation(): GeoPoint? = position

fun RideOrder.getRoute(): ArrayList<ClientAddress> = route

// MapFilter as AppSettingsRepository.buildOrderRequest reads it
fun MapFilter.getRideShared(): Boolean = isSelected

fun MapFilter.getAllowCash(): Boolean? = allowCash

fun MapFilter.getAllowCard(): Boolean? = allowCard

fun MapFilter.getAllowTips(): Boolean? = allowTips

fun MapFilter.getMinRating(): Float? = minRating

fun MapFilter.getMaxRating(): Float? = maxRating

fun MapFilter.getDrivers(): List<GeoPoint>? = drivers

fun MapFilter.setDrivers(points: List<GeoPoint>) {
    drivers = points
}

// GET 2.6/orders/{id} as the order screens read it (OrderApi.getOrderInfo)
fun RouteDetails.toRideOrder(): RideOrder = RideOrder(
    statusId = oriState,
    route = ArrayList(route.orEmpty()),
    vehicle = assignee,
    options = ArrayList(options.orEmpty()),
    comment = comment,
    cost = cost ?: Cost(),
    discount = usedBonuses,
    paymentMethod = paymentMethod,
    isComing = isComing,
    // the search of a prepaid order ran out: the order stays prepaid for the prolongation screen until it is prolonged
    prepaid = needsProlongation,
    needsProlongation = needsProlongation,
    time = time,
    driverArriveMinutes = driverArriveMinutes,
    costChangeStep = costChangeStep,
    costChangeAllowed = costChangeAllowed
)
