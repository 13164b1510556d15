package routing

import okhttp3.Route

/**
 * A blacklist of failed routes to avoid when creating a new route.
 */
class RouteDatabase {

    private val failedRoutes = linkedSetOf<Route>()

    /** Removes [route] from the blacklist. */
    @Synchronized fun remove(route: Route) {
        failedRoutes.remove(route)
    }

    /** Adds [route] to the blacklist. */
    @Synchronized fun failed(route: Route) {
        failedRoutes.add(route)
    }

    /** Returns true if [route] has failed and should be avoided. */
    @Synchronized
    operator fun contains(route: Route): Boolean {
        return route in failedRoutes
    }
}
