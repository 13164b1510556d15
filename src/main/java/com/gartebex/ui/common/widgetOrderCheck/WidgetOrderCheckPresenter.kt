/*
 * Keeps the check lists set by the fragment and sends them to the view once, on first attach,
 * together with the currency sign from the repository's settings.
 */
package com.gartebex.ui.common.widgetOrderCheck

import app.client.AppRepository
import app.ride.ServiceCost
import com.gartebex.ui.common.base.BasePresenter
import details.DetailsOrderView
import moxy.InjectViewState

@InjectViewState
class WidgetOrderCheckPresenter(
    private val generalDataSource: AppRepository
) : BasePresenter<DetailsOrderView>() {

    private var checkItems: ArrayList<ServiceCost>? = null
    private var additionalCheckItems: ArrayList<ServiceCost>? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Nothing is shown if setCheckItems ran after the first attach or passed null main items;
        // the additional list may be null alone.
        checkItems?.let {
            val settings =
                generalDataSource.getStatusRef().get().settings
            viewState.showCheckResults(
                it,
                additionalCheckItems,
                settings?.currency?.sign ?: ""
            )
        }
    }

    fun setCheckItems(checkItems: ArrayList<ServiceCost>?, additionalCheckItems: ArrayList<ServiceCost>?) {
        this.checkItems = checkItems
        this.additionalCheckItems = additionalCheckItems
    }
}
