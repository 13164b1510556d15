/*
 * No-argument callback that makes the given presenter's view state show an error.
 */
package com.gartebex.ui.main.geocodingScreen

import kotlin.jvm.internal.Lambda

internal class GeocodingViewCallOne(private val presenter: GeocodingPresenter) : Lambda<Unit>(0), () -> Unit {

    override fun invoke(): Unit {
        presenter.viewState.showError()
        return Unit
    }

}
