/*
 * Pairs each balance kind with its capability type string, e.g. VOLUNTARY with "min-max".
 */
package app.model

enum class BalanceType(capabilityType: String) {
    VOLUNTARY("min-max"),
    OPTIONS("options");

    val capabilityType = capabilityType

    companion object {
    }
}
