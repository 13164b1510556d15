/*
 * Turns each route state from the network into a ClientTripHistory through toCollection, keeping
 * list order and size.
 */
package app.repository

import app.geo.mapping.toCollection
import app.network.model.RouteStateNetworkModel

object HistoryOrderMapper : (List<RouteStateNetworkModel>) -> List<ClientTripHistory> {

    override fun invoke(historyNetworkModelList: List<RouteStateNetworkModel>): List<ClientTripHistory> {
        return historyNetworkModelList.map { it.toCollection() }
    }
}
