package app.ui

import com.gartebex.ui.common.serviceNotSupported.BaseServiceNotSupportedOverlayFragment

/** Overlay over the map when the map's point lies outside every service zone. */
class NoServiceZoneFragment : BaseServiceNotSupportedOverlayFragment()
