/*
 * Hosts the shared map screen as a Moxy fragment, inflating its own layout and handing the
 * injected MapImplementationPresenter to the base map fragment through createPresenter.
 */
package com.gartebex.ui.common.map.mapImplementation

import app.map4.BaseMapFragment
import com.gartebex.ui.common.map.MapPresenter
import app.map.view4.CombinedView
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter

class MapImplementationFragment : BaseMapFragment<CombinedView, MapPresenter<CombinedView>>(), CombinedView {

    override fun getLayoutId() = R.layout.fragment_map_implementation

    @InjectPresenter
    lateinit var presenter: MapImplementationPresenter

    /**
     * Returns the lateinit injected field, so it must not be called before Moxy has filled it.
     */
    override fun createPresenter(): MapPresenter<CombinedView> {
        return presenter
    }
}
