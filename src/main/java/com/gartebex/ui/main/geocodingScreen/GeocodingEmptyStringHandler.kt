package com.gartebex.ui.main.geocodingScreen

// Text listener that ignores every change.
internal object GeocodingEmptyStringHandler : (String) -> Unit {
    override fun invoke(query: String) {}
}
