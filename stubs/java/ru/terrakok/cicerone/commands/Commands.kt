// Stand-in for Cicerone 5's navigation commands (ru.terrakok.cicerone.commands), not served by any registry.
package ru.terrakok.cicerone.commands

import ru.terrakok.cicerone.Screen

interface Command

class Forward(val screen: Screen) : Command

class Replace(val screen: Screen) : Command

/** Back to [screen] in the chain; null means back to the root. */
class BackTo(val screen: Screen?) : Command

class Back : Command
