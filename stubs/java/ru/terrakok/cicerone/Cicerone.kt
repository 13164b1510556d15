// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry: only the members this app calls.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import java.util.LinkedList

class Cicerone<T : Router> private constructor(val router: T) {
    val navigatorHolder: NavigatorHolder get() = router.commandBuffer

    companion object {
        @JvmStatic
        fun create(): Cicerone<Router> = Cicerone(Router())
    }
}

/** A screen is told apart by its key, its class name unless a subclass says otherwise. */
abstract class Screen {
    open val screenKey: String get() = javaClass.name
}

interface Navigator {
    fun applyCommands(commands: Array<out Command>)
}

interface NavigatorHolder {
    fun setNavigator(navigator: Navigator)
    fun removeNavigator()
}

/** Hands commands to the navigator; while none is set (activity paused) it keeps them and replays them on setNavigator. */
class CommandBuffer : NavigatorHolder {
    private var navigator: Navigator? = null
    private val pendingCommands = LinkedList<Array<out Command>>()

    override fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
        while (this.navigator != null && pendingCommands.isNotEmpty()) navigator.applyCommands(pendingCommands.poll()!!)
    }

    override fun removeNavigator() {
        navigator = null
    }

    fun executeCommands(commands: Array<out Command>) {
        navigator?.applyCommands(commands) ?: pendingCommands.add(commands)
    }
}

open class Router {
    val commandBuffer = CommandBuffer()

    protected fun executeCommands(vararg commands: Command) = commandBuffer.executeCommands(commands)

    /** Opens the screen on top of the current one. */
    fun navigateTo(screen: Screen) = executeCommands(Forward(screen))

    /** Clears the chain and shows the screen as its root. */
    fun newRootScreen(screen: Screen) = executeCommands(BackTo(null), Replace(screen))

    /** Replaces the current screen. */
    fun replaceScreen(screen: Screen) = executeCommands(Replace(screen))

    /** Goes back to the screen in the chain (to the root if it is null or not in the chain). */
    fun backTo(screen: Screen?) = executeCommands(BackTo(screen))

    /** Opens the screens one after another on top of the current one. */
    fun newChain(vararg screens: Screen) = executeCommands(*screens.map { Forward(it) }.toTypedArray())

    /** Clears the chain and opens the screens: the first as the root, the others on top of it. */
    fun newRootChain(vararg screens: Screen) = executeCommands(
        BackTo(null),
        *screens.mapIndexed { i, screen -> if (i == 0) Replace(screen) else Forward(screen) }.toTypedArray()
    )

    /** Clears the chain and closes its root. */
    fun finishChain() = executeCommands(BackTo(null), Back())

    /** Closes the current screen. */
    fun exit() = executeCommands(Back())
}
