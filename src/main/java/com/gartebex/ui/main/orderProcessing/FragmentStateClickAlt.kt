/*
 * Click callback that shows the cancel-order alert through the presenter's view state, which must
 * be a MapView2 or the cast throws.
 */
package com.gartebex.ui.main.orderProcessing

import android.view.View
import app.map.view2.MapView2

internal class FragmentStateClickAlt(private val fragment: OrderProcessingFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        (fragment.createPresenter().viewState as MapView2).showCancelOrderAlertDialog()
    }
}
