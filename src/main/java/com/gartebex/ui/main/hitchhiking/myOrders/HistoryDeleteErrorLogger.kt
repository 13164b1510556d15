/*
 * Logs a failed history deletion through Timber at error level.
 */
package com.gartebex.ui.main.hitchhiking.myOrders

internal object HistoryDeleteErrorLogger : Function1<Throwable, Unit> {
  override fun invoke(error: Throwable) {
    timber.log.Timber.e(error)
  }
}
