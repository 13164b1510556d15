package app.ride

import app.geo.mapping.PaymentPreference
import java.math.BigDecimal

/** Details of an order's route as the app shows them (from RouteDetailsNetworkModel). */
data class RouteDetails(
    val oriState: Int,
    val route: List<ClientAddress>?,
    val assignee: DriverAssignment?,
    val options: List<OrderOption>?,
    val time: String?,
    val needsProlongation: Boolean,
    val comment: String?,
    val distance: Double?,
    val cost: Cost?,
    val usedBonuses: BigDecimal?,
    val executionTime: String?,
    val paymentMethod: PaymentPreference.PaymentItem?,
    val costChangeAllowed: Boolean,
    val costChangeStep: BigDecimal?,
    val isComing: Boolean,
    val driverArriveMinutes: Int?
)
