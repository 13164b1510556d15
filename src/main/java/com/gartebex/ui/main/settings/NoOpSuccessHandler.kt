/*
 * Success callback that accepts a ServiceGroup and ignores it, returning Unit.
 */
package com.gartebex.ui.main.settings

import app.ride.ServiceGroup

internal object NoOpSuccessHandler : (ServiceGroup) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") it: ServiceGroup) = Unit
}
