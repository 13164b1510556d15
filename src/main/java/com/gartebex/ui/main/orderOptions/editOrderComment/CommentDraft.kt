package com.gartebex.ui.main.orderOptions.editOrderComment

import app.data.remote.SessionStorage

// The comment being typed, kept in the session until it is sent: setToken stores it, getPhone reads it back
internal var SessionStorage.token: String?
    get() = getPhone()
    set(value) = setToken(value)

internal val SessionStorage.phone: String?
    get() = getPhone()
