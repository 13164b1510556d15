/*
 * Logs any error passed to it through Timber at error level.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

internal object LogErrorFunction : Function1<Throwable, Unit> {
  override fun invoke(it: Throwable) {
    timber.log.Timber.e(it)
  }
}
