// Stand-in for Cicerone 5's ru.terrakok.cicerone.android.support.SupportAppNavigator, not served by any registry:
// fragment transactions on a FragmentActivity's FragmentManager into a container; activity screens are started.
package ru.terrakok.cicerone.android.support

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import java.util.LinkedList

open class SupportAppNavigator(
    protected val activity: FragmentActivity,
    protected val fragmentManager: FragmentManager,
    protected val containerId: Int
) : Navigator {

    constructor(activity: FragmentActivity, containerId: Int) :
        this(activity, activity.supportFragmentManager, containerId)

    /** The keys of the back stack as the commands being applied leave it. */
    private val localStackCopy = LinkedList<String?>()

    override fun applyCommands(commands: Array<out Command>) {
        fragmentManager.executePendingTransactions()
        localStackCopy.clear()
        for (i in 0 until fragmentManager.backStackEntryCount) localStackCopy.add(fragmentManager.getBackStackEntryAt(i).name)
        commands.forEach { applyCommand(it) }
    }

    private fun applyCommand(command: Command) {
        when (command) {
            is Forward -> forward(command.screen as SupportAppScreen)
            is Replace -> replace(command.screen as SupportAppScreen)
            is BackTo -> backTo(command.screen)
            is Back -> back()
        }
    }

    private fun forward(screen: SupportAppScreen) {
        val intent = screen.getActivityIntent(activity)
        if (intent != null) {
            // Starts the intent at once, with no check that any activity resolves it. Cicerone 5
            // checks first and, when nothing resolves, skips the start instead of letting
            // startActivity throw.
            activity.startActivity(intent)
        } else {
            // No setupFragmentTransaction hook is called before the commit, unlike Cicerone 5,
            // which lets a subclass set animations on each transaction.
            fragmentManager.beginTransaction().replace(containerId, createFragment(screen))
                .addToBackStack(screen.screenKey).commit()
            localStackCopy.add(screen.screenKey)
        }
    }

    private fun replace(screen: SupportAppScreen) {
        val intent = screen.getActivityIntent(activity)
        if (intent != null) {
            activity.startActivity(intent)
            activity.finish()
        } else if (localStackCopy.isNotEmpty()) {
            fragmentManager.popBackStack()
            localStackCopy.removeLast()
            fragmentManager.beginTransaction().replace(containerId, createFragment(screen))
                .addToBackStack(screen.screenKey).commit()
            localStackCopy.add(screen.screenKey)
        } else {
            fragmentManager.beginTransaction().replace(containerId, createFragment(screen)).commit()
        }
    }

    private fun backTo(screen: ru.terrakok.cicerone.Screen?) {
        val index = if (screen == null) -1 else localStackCopy.indexOf(screen.screenKey)
        if (index == -1) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            localStackCopy.clear()
        } else {
            fragmentManager.popBackStack(screen!!.screenKey, 0)
            while (localStackCopy.size > index + 1) localStackCopy.removeLast()
        }
    }

    private fun back() {
        if (localStackCopy.isNotEmpty()) {
            fragmentManager.popBackStack()
            localStackCopy.removeLast()
        } else {
            activity.finish()
        }
    }

    private fun createFragment(screen: SupportAppScreen) =
        screen.getFragment() ?: throw RuntimeException("Can't create a screen: ${screen.screenKey}")
}
