package routing

import yb.h0_2

/**
 * A blacklist of failed routes to avoid when creating a new route.
 */
class RouteDatabase {

    private val failedRoutes = linkedSetOf<h0_2>()

    /** Removes [route] from the blacklist. */
    @Synchronized fun remove(route: h0_2) {
        failedRoutes.remove(route)
    }

    /** Adds [route] to the blacklist. */
    @Synchronized fun failed(route: h0_2) {
        failedRoutes.add(route)
    }

    /** Returns true if [route] has failed and should be avoided. */
    @Synchronized
    operator fun contains(route: h0_2): Boolean {
        return route in failedRoutes
    }
}
