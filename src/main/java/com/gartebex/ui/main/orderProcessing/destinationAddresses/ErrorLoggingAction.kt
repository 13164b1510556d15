/*
 * Passes every error it is invoked with to ErrorLogger.d, as a reusable callback.
 */
package com.gartebex.ui.main.orderProcessing.destinationAddresses

import logging.ErrorLogger

object ErrorLoggingAction : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    ErrorLogger.d(error)
  }
}
