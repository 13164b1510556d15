/*
 * Base for overlay screens shown when a service is not supported. It shows a locate-me button
 * whose tap asks the presenter for the last location. The presenter's answer comes back through
 * showLocation and is passed up to the parent fragment. Layout and location delivery are final, so
 * subclasses cannot change them.
 */
package com.gartebex.ui.common.serviceNotSupported

import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.gartebex.ui.common.base.BaseFragment
import app.ui.events.show
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import app.ui.LocationView
import app.map5.OverlayProvider

abstract class BaseServiceNotSupportedOverlayFragment : BaseFragment(), LocationView {

    @InjectPresenter
    lateinit var presenter: ServiceNotSupportedPresenter

    final override fun getLayoutId(): Int = R.layout.view_service_not_supported


    final override fun showLocation(location: Location) {
        // The parent is optional: if it is not an OverlayProvider or has no listener, the location
        // is silently dropped.
        val provider = parentFragment as? OverlayProvider
        provider?.listener?.onLocationUpdate(location)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.locateMeImageView).apply {
            setOnClickListener {
                presenter.deliverLocation()
            }
            show()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
