/*
 * Click callback that ignores the view and opens the fragment's fix price scene.
 */
package com.gartebex.ui.main.orderProcessing

import android.view.View

internal class FixPriceDialogClickListener(private val fragment: OrderProcessingFragment) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        fragment.showFixPriceDialogScene()
    }
}
