package com.gartebex.ui.main.history

import app.data.remote.OrderHistoryStore

// The order deleted on the details screen; the list drops it when it is shown again
internal var OrderHistoryStore.orderId: Long?
    get() = getOrderId()
    set(value) = setOrderId(value)
