/*
 * A stateless singleton function that passes any Throwable to Logger.log.
 */
package com.gartebex.ui.main.orderCreation

import logging.Logger

internal object ErrorLogger : (Throwable) -> Unit {
  override fun invoke(t: Throwable) {
    Logger.log(t)
  }
}
