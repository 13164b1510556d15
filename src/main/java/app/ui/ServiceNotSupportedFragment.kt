package app.ui

import com.gartebex.ui.common.serviceNotSupported.BaseServiceNotSupportedOverlayFragment

/** Overlay over the map when the service does not work at the user's location. */
class ServiceNotSupportedFragment : BaseServiceNotSupportedOverlayFragment()
