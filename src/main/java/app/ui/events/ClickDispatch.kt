package app.ui.events

import app.map2.UiDispatcher

// A click passed through the shared click throttle
internal fun UiDispatcher.dispatch(click: () -> Unit) = runThrottled(click)
