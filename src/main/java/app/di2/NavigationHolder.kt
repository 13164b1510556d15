/*
 * Wraps a single Cicerone instance so that the navigator holder and the router it hands out come
 * from the same object.
 */
package app.di2

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

class NavigationHolder {

    private val cicerone: Cicerone<Router> = Cicerone.create()

    fun getNavigatorHolder(): NavigatorHolder = cicerone.navigatorHolder

    fun getRouter(): Router = cicerone.router
}
