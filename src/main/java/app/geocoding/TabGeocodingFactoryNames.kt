package app.geocoding

import com.gartebex.ui.main.geocodingScreen.tabGeocoding.TabGeocodingFragment

// The pager's names for TabGeocodingFragment's arguments: tab type, screen key, whether "search on map" is offered
fun TabGeocodingFragment.Factory.newInstance(tabType: Int, source: String?, isMultiSelect: Boolean): TabGeocodingFragment =
    newInstance(defaultTabType = tabType, screenKey = source, isNeedSearchOnMap = isMultiSelect)
