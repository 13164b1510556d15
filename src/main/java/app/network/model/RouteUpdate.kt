/*
 * Gson body that sends the route as a list of addresses, with the shorter alias RouteUpdate.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

data class UpdatedRouteNetworkModel(@SerializedName("route") private val addresses: ArrayList<ClientAddressNetworkModel>)

typealias RouteUpdate = UpdatedRouteNetworkModel
