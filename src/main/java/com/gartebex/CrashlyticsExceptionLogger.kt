/*
 * Passes each received value to Crashlytics as a recorded exception.
 */
package com.gartebex

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal object CrashlyticsExceptionLogger : Function1<Any?, Unit> {

    override fun invoke(v: Any?) {
        // A null or non-Throwable argument fails the cast and throws instead.
        FirebaseCrashlytics.getInstance().recordException(v as Throwable)
    }
}
