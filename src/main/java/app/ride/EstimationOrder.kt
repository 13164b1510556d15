package app.ride

import app.ui.events.formatPrice
import kotlin.text.replace

/**
 * Only submissionTime can change after creation. In the format fallback, every "%s" gets the price
 * with the unit directly after it, no space.
 */
data class EstimationOrder(val tariffId: Long, val cost: Cost, var submissionTime: Long?, val estimationToken: String?, val tokenTTLSeconds: Int?) {
    // Any cost type other than "total" and "approximate" fills the price into the "%s" of the given format
    fun formatEstimation(_unit: String, _format: String) = when (cost.type) {
        "total" -> formatPrice(cost.amount) + " " + _unit
        "approximate" -> "~ " + formatPrice(cost.amount) + " " + _unit
        else -> _format.replace("%s", formatPrice(cost.amount) + _unit)
    }
}
