package app.ui

import com.gartebex.ui.common.serviceNotSupported.BaseServiceNotSupportedOverlayFragment

/** Overlay over the map when the selected service does not work at the map's point. */
class ServiceNotSupportedFragment : BaseServiceNotSupportedOverlayFragment()
