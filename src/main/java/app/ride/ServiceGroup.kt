/*
 * Groups tariffs under a kind with optional session details and a note, and exposes the items as a
 * read-only List.
 */
package app.ride

class ServiceGroup(
    val kind: String,
    val details: SessionState?,
    items: ArrayList<Tariff>?,
    val note: String?
) {
    val items: List<Tariff>? = items
}
