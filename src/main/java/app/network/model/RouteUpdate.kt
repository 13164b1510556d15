package app.network.model

import com.google.gson.annotations.SerializedName

data class RouteUpdate(@SerializedName("route") private val addresses: ArrayList<ClientAddressNetworkModel>)
