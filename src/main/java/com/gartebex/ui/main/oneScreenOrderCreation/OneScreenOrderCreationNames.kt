package com.gartebex.ui.main.oneScreenOrderCreation

import android.location.Location
import app.data.remote.ProfileApi
import app.data.remote.SessionStorage
import app.location.LocationState
import app.model.stored.StoredPlace
import app.network.model.TariffInfo
import app.repository.AppSettingsRepository
import app.ride.Address2
import app.ride.EstimationOrder
import app.ride.GeoPoint
import app.ride.ServiceGroup

// The names OneScreenOrderCreationPresenter reads as properties, each the member of the same value under its own name

internal val SessionStorage.savedAddresses get() = getSavedAddresses()
internal val SessionStorage.isLoggedIn get() = isLoggedIn()
internal val SessionStorage.currentOrder get() = getCurrentOrder()
internal val SessionStorage.phone get() = getPhone()
internal val SessionStorage.orderList get() = getOrderList()
// The name given to an address that has none ("point on the map")
internal val SessionStorage.token get() = getToken().orEmpty()
// The chosen payment method, stored as a StoredPlace (name = kind, code = id, city = name, active = enabled)
internal val SessionStorage.payment get() = getLocation()!!
internal val SessionStorage.orderTime get() = getOrderTime()
// The position of the chosen tariff in the service's tariff list
internal val SessionStorage.selectedService get() = getUserId()
internal val StoredPlace.kind get() = name

internal val ProfileApi.isNotificationsEnabled get() = isNotificationsEnabled()
internal val ProfileApi.isVerified get() = isVerified()

internal val AppSettingsRepository.isTermsAccepted get() = isTermsAccepted()
internal val AppSettingsRepository.isNotificationsEnabled get() = isNotificationsEnabled()
internal val AppSettingsRepository.isCardSaved get() = isCardSaved()

internal var Address2.point: GeoPoint?
    get() = position
    set(value) { position = value }

internal val ServiceGroup.status get() = kind
internal val ServiceGroup.message get() = note
internal val ServiceGroup.services get() = items

internal val TariffInfo.serviceId get() = id

internal val EstimationOrder.language get() = estimationToken.orEmpty()
internal val EstimationOrder.lifetime get() = tokenTTLSeconds

// A providers-changed event (location switched on or off) carries no location
internal val LocationState.isEnabled get() = this is LocationState.Unavailable
internal val LocationState.location: Location? get() = (this as? LocationState.Located)?.location
