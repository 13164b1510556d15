package com.gartebex.ui.main.splash

import io.reactivex.rxjava3.core.f_2
import java.util.concurrent.TimeUnit
import rxutil.SourceWrapper

/**
 * Wraps the given source and delays it by ten seconds.
 */
internal object SplashDelayFunction : (f_2<Any?>) -> Any {
    override fun invoke(p1: f_2<Any?>): Any =
        SourceWrapper(p1).delay(10, TimeUnit.SECONDS)
}
