package com.gartebex.ui.main.paymentMethods.selection

import app.data.remote.SessionStorage
import app.model.stored.StoredPlace

// The payment method chosen for new orders (location) and for the current order (pickup), as SessionStorage keeps them.
internal var SessionStorage.location: StoredPlace
    get() = getLocation() ?: StoredPlace()
    set(value) = setLocation(value)

internal var SessionStorage.pickup: StoredPlace
    get() = getPickup() ?: StoredPlace()
    set(value) = setPickup(value)
