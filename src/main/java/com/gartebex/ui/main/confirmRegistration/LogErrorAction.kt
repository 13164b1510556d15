/*
 * Error callback for subscribeCompletable that only logs the throwable through ErrorLogger.d.
 */
package com.gartebex.ui.main.confirmRegistration

import logging.ErrorLogger

@Suppress("UNUSED_PARAMETER")
internal class LogErrorAction(private val presenter: ConfirmRegistrationPresenter) :
        (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ErrorLogger.d(throwable)
    }
}
