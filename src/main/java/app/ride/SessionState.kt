package app.ride

import app.di2.PinViewStyleable

class SessionState(
    val session: Permission?,
    val mainInterface: SearchMode,
    private val tags: List<String>?,
    pinStyle: PinViewStyleable?,
    private val maps: List<String>
)
