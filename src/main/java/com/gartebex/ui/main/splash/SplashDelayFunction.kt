package com.gartebex.ui.main.splash

import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit
import rxutil.SourceWrapper

/**
 * Wraps the given source and delays it by ten seconds.
 */
internal object SplashDelayFunction : (Flowable<Any?>) -> Any {
    override fun invoke(p1: Flowable<Any?>): Any =
        SourceWrapper(p1).delay(10, TimeUnit.SECONDS)
}
