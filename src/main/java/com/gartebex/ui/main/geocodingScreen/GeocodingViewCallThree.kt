/*
 * No-argument callback that asks the given presenter's view state to show an error.
 */
package com.gartebex.ui.main.geocodingScreen

import kotlin.jvm.internal.Lambda

internal class GeocodingViewCallThree(private val presenter: GeocodingPresenter) : Lambda<Unit>(0), () -> Unit {

    override fun invoke(): Unit {
        presenter.viewState.showError()
        return Unit
    }

}
